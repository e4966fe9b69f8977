/*
 * A setter-only body that pairs a user id with the scale's MAC address and name. The MAC is kept
 * as text, in whatever form the caller passes it.
 */
package com.ixviro.app.request;

/**
 * Body of app/deviceInfo/bind: the scale bound to the user.
 */
public class BindDeviceRequest {
    private int userId;
    private String deviceMac;
    private String deviceName;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
