// Stand-in for the scale SDK's device manager delegate (no registry serves that SDK): receives the readings of
// the added scales, on the main thread.
package cn.icomon.icdevicemanager.callback;

import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICDevice;

public interface ICDeviceManagerDelegate {
    void onReceiveWeightData(ICDevice device, ICWeightData data);
}
