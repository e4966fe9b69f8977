// Stand-in for the scale SDK's ICScanDeviceDelegate (no registry serves that SDK): told of each scale a scan finds.
package cn.icomon.icdevicemanager.callback;

import cn.icomon.icdevicemanager.model.device.ICScanDeviceInfo;

public interface ICScanDeviceDelegate {
    void onScanResult(ICScanDeviceInfo scanDeviceInfo);
}
