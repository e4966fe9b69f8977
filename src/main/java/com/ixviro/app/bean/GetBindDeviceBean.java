/*
 * Holds a bound device's MAC address and name; each getter returns an empty string for a null
 * field, so callers need no null check.
 */
package com.ixviro.app.bean;

public class GetBindDeviceBean {

    private String deviceMac;
    private String deviceName;

    public String getDeviceMac() {
        return deviceMac == null ? "" : deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceName() {
        return deviceName == null ? "" : deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
