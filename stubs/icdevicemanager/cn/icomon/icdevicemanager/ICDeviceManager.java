// Stand-in for the scale SDK's ICDeviceManager (the vendor hands the SDK out directly; no registry serves it).
// It plays the scale: a scan keeps finding one simulated scale (SCALE_NAME, SCALE_MAC), added devices are kept,
// and stepOn(weight, impedance) - the person stepping on the scale, called by the console host and tests -
// sends each added device's readings to the delegate. While the phone's Bluetooth adapter is off, a scan finds
// nothing and no reading arrives. All answers come on the main thread.
package cn.icomon.icdevicemanager;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.icomon.icdevicemanager.callback.ICDeviceManagerDelegate;
import cn.icomon.icdevicemanager.callback.ICScanDeviceDelegate;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICScanDeviceInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ICDeviceManager {
    public static final String SCALE_NAME = "Body Fat Scale";
    public static final String SCALE_MAC = "C8:47:8C:10:2A:5E";
    private static final int PERMISSION_REQUEST_CODE = 1101;
    private static final long FIRST_SCAN_RESULT_MS = 300;
    private static final long SCAN_RESULT_INTERVAL_MS = 1000;
    private static final long READING_INTERVAL_MS = 200;
    /** Shares of the weight shown while the reading settles, before the stable one. */
    private static final double[] SETTLING = {0.5, 0.8, 0.95, 0.99};

    private static ICDeviceManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Added devices by upper-case MAC address. */
    private final Map<String, ICDevice> devices = new LinkedHashMap<>();
    private ICDeviceManagerDelegate delegate;
    private ICScanDeviceDelegate scanDelegate;
    private int scanResults;

    private final Runnable scanResult = new Runnable() {
        @Override
        public void run() {
            if (scanDelegate == null) {
                return;
            }
            // the signal wavers a little from one result to the next
            if (bluetoothOn()) {
                scanDelegate.onScanResult(new ICScanDeviceInfo(SCALE_NAME, SCALE_MAC, -55 - scanResults++ % 5));
            }
            handler.postDelayed(this, SCAN_RESULT_INTERVAL_MS);
        }
    };

    public static synchronized ICDeviceManager shared() {
        if (instance == null) {
            instance = new ICDeviceManager();
        }
        return instance;
    }

    /** Receives the readings of every added device. */
    public void setDelegate(ICDeviceManagerDelegate delegate) {
        this.delegate = delegate;
    }

    public boolean isSupportBLE(Context context) {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static boolean checkBlePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the location permission only while it is missing. */
    public static void requestBlePermission(Activity activity) {
        if (!checkBlePermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST_CODE);
        }
    }

    /** Reports the simulated scale shortly after the start, then again every second until stopScan. */
    public void scanDevice(ICScanDeviceDelegate delegate) {
        handler.removeCallbacks(scanResult);
        scanDelegate = delegate;
        handler.postDelayed(scanResult, FIRST_SCAN_RESULT_MS);
    }

    public void stopScan() {
        scanDelegate = null;
        handler.removeCallbacks(scanResult);
    }

    public void addDevice(final ICDevice device, final ICConstant.ICAddDeviceCallBack callBack) {
        synchronized (devices) {
            devices.put(device.getMacAddr().toUpperCase(), device);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onCallBack(device, ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeSuccess);
            }
        });
    }

    public void removeDevice(final ICDevice device, final ICConstant.ICRemoveDeviceCallBack callBack) {
        synchronized (devices) {
            devices.remove(device.getMacAddr().toUpperCase());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onCallBack(device, ICConstant.ICRemoveDeviceCallBackCode.ICRemoveDeviceCallBackCodeSuccess);
            }
        });
    }

    /**
     * The person steps on the scale: every added device sends readings settling towards weightKg, one every
     * 200 ms, then a stabilized reading with weightKg and the impedance imp (ohms).
     */
    public void stepOn(double weightKg, double imp) {
        if (!bluetoothOn()) {
            return;
        }
        List<ICDevice> added;
        synchronized (devices) {
            added = new ArrayList<>(devices.values());
        }
        for (ICDevice device : added) {
            for (int i = 0; i <= SETTLING.length; i++) {
                ICWeightData data = new ICWeightData();
                if (i < SETTLING.length) {
                    data.weight_kg = Math.round(weightKg * SETTLING[i] * 100) / 100.0;
                } else {
                    data.isStabilized = true;
                    data.weight_kg = weightKg;
                    data.imp = imp;
                }
                deliver(device, data, (i + 1) * READING_INTERVAL_MS);
            }
        }
    }

    private static boolean bluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    private void deliver(final ICDevice device, final ICWeightData data, long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onReceiveWeightData(device, data);
                }
            }
        }, delayMillis);
    }
}
