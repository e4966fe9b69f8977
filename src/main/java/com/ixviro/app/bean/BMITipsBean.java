/*
 * Holds one BMI band as three strings: a threshold value, a tag and an advice text; each getter
 * returns an empty string instead of null.
 */
package com.ixviro.app.bean;

public class BMITipsBean {

    /**
     * value : 18.5
     * tag : 标准体重
     * info : 基本正常，争取继续保持
     */

    private String value;
    private String tag;
    private String info;

    /**
     * Arguments are stored as given; null stays in the field and is only hidden by the getters.
     */
    public BMITipsBean(String value, String tag, String info) {
        this.value = value;
        this.tag = tag;
        this.info = info;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTag() {
        return tag == null ? "" : tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getInfo() {
        return info == null ? "" : info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
