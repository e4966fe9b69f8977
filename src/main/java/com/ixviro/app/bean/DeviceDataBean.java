/*
 * Pairs a device object with one weight reading so both travel together; unlike the other beans,
 * its getters return null unchanged when a field is unset.
 */
package com.ixviro.app.bean;

import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICDevice;

public class DeviceDataBean {
    private ICDevice device;
    private ICWeightData data;

    public DeviceDataBean(ICDevice device, ICWeightData data) {
        this.device = device;
        this.data = data;
    }

    public ICDevice getDevice() {
        return device;
    }

    public void setDevice(ICDevice device) {
        this.device = device;
    }

    public ICWeightData getData() {
        return data;
    }

    public void setData(ICWeightData data) {
        this.data = data;
    }
}
