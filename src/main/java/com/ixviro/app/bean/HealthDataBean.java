/*
 * Holds one key-value pair of strings set in the constructor; getters return an empty string for a
 * null key or value.
 */
package com.ixviro.app.bean;

public class HealthDataBean {
    private String key;
    private String value;

    public HealthDataBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
