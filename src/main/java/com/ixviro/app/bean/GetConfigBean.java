/*
 * Holds one configuration entry from the config request: key, value, title and description, with
 * getters returning an empty string for null fields.
 */
package com.ixviro.app.bean;

public class GetConfigBean {

    /**
     * configKey : 体重称重提醒
     * configValue : 06:00
     * title : 上秤提醒
     * desc : 为了测量的结果更准确，请周期性称量体重，称量结果尽量统一在空腹排便的时间，本次测量为星期X
     */

    private String configKey;
    private String configValue;
    private String title;
    private String desc;

    public String getConfigKey() {
        return configKey == null ? "" : configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    /**
     * WeightCheckRemindActivity treats this as "HH:mm", parsing the part before the first colon as
     * the hour, so "06:00" yields 6.
     */
    public String getConfigValue() {
        return configValue == null ? "" : configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
