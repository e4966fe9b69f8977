/*
 * Shows a screen that scans for nearby Bluetooth devices through the shared ICDeviceManager and
 * lists each one found. Scan results come in through onScanResult, which merges them into _devices
 * by MAC address, copies them into mDatas and shows the list. Tapping a row stops the scan, adds
 * that MAC to the manager, and then calls BindDevice. BindDevice posts the MAC and name to the
 * server, and on success saves them locally and closes the screen. Pulsing wave images run until
 * the first result arrives. A delayed handler message checks Bluetooth permission and state after
 * each resume.
 */
package com.ixviro.app.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.icomon.icdevicemanager.ICDeviceManager;
import cn.icomon.icdevicemanager.callback.ICScanDeviceDelegate;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICScanDeviceInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolOnItemClickListener;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.common.CoolCommonPop;
import com.dramero.lzccommon.network.common.GsonUtil;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.mode.BaseResulty;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.vo.ResponseCode;
import com.ixviro.app.R;
import com.ixviro.app.bean.BindDeviceBean;
import com.ixviro.app.common.ConstsUrl;
import com.ixviro.app.request.BindDeviceRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own scan delegate, passed to scanDevice, so each scan result comes back
 * through onScanResult.
 */
public class SearchDeviceActivity extends QLBaseActivity implements ICScanDeviceDelegate {

    @BindView(R.id.iv_wave)
    ImageView ivWave;
    @BindView(R.id.iv_wave_1)
    ImageView ivWave1;
    @BindView(R.id.iv_wave_2)
    ImageView ivWave2;
    @BindView(R.id.rel_checking)
    FrameLayout relChecking;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.linear_result)
    LinearLayout linearResult;
    @BindView(R.id.rel_contnet)
    RelativeLayout relContnet;

    /**
     * Reads its rows from mDatas, so mDatas must be refilled before notifyDataSetChanged.
     */
    private CoolCommonRecycleviewAdapter<ICScanDeviceInfo> adapter;
    /**
     * Holds the same devices as _devices, in the same order, and is rebuilt on every scan result.
     */
    private List<ICScanDeviceInfo> mDatas = new ArrayList<>();

    private LinearLayoutManager layoutManager;
    /**
     * Holds one entry per MAC address, compared ignoring case. Click positions index into this
     * list, which lines up with the rows because mDatas is copied from it in order.
     */
    private ArrayList<ICScanDeviceInfo> _devices = new ArrayList<>();

    /**
     * Created on the first tap only and then reused; each later tap only replaces its MAC address.
     */
    ICDevice device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_search_device);
        // Binding must follow setContentLayout so the views it looks up exist.
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    private void findViews() {
        setmTopTitle("搜索设备");
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // Each row shows the device name and its MAC address, read straight from mDatas at the
        // bound position.
        adapter = new CoolCommonRecycleviewAdapter<ICScanDeviceInfo>(this, mDatas, R.layout.item_search_devices) {
            @Override
            protected void onBindView(CoolRecycleViewHolder viewHolder, int position) {
                TextView tvName = viewHolder.getView(R.id.tv_name);
                TextView tvIp = viewHolder.getView(R.id.tv_ip);
                tvName.setText(mDatas.get(position).getName());
                tvIp.setText(mDatas.get(position).getMacAddr());
            }
        };
        rcv.setAdapter(adapter);
        adapter.setOnItemClickListener(new CoolOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The scan is stopped as soon as a device is picked, before it is added.
                ICDeviceManager.shared().stopScan();
                final ICScanDeviceInfo deviceInfo = _devices.get(position);

                if (device == null) {
                    device = new ICDevice();
                }
                device.setMacAddr(deviceInfo.getMacAddr());
                // The add result arrives later through the callback, not as a return value.
                ICDeviceManager.shared().addDevice(device, new ICConstant.ICAddDeviceCallBack() {
                    @Override
                    public void onCallBack(ICDevice device, ICConstant.ICAddDeviceCallBackCode code) {
                        System.out.println("add device state : " + code);
                        // A success code goes straight to server binding with the MAC and name
                        // captured at tap time.
                        if (code.equals(ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeSuccess)) {
                            BindDevice(deviceInfo.getMacAddr(), deviceInfo.getName());
                        } else {
                            ICDeviceManager.shared().removeDevice(device, new ICConstant.ICRemoveDeviceCallBack() {
                                @Override
                                public void onCallBack(ICDevice device, ICConstant.ICRemoveDeviceCallBackCode code) {
                                    BindDevice(deviceInfo.getMacAddr(), deviceInfo.getName());
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Both wave rings start before scanning, so they are already running while nothing has
        // been found.
        setAnim1();
        setAnim2();
        // Scanning starts last because onScanResult uses the adapter and views set up above.
        ICDeviceManager.shared().scanDevice(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted again on every resume, so returning from the Bluetooth settings screen checks the
        // state again one second later.
        mHandler.sendEmptyMessageDelayed(999, 1000);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 999:
                    // Returns null on hardware with no Bluetooth, which the check below treats
                    // like Bluetooth being off.
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                    // The prompt is shown if any one of these holds: permission missing, no
                    // adapter, or adapter disabled.
                    if (!ICDeviceManager.checkBlePermission(SearchDeviceActivity.this) || mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
                        CoolCommonPop coolCommonPop = new CoolCommonPop();
                        coolCommonPop.ShowPop(SearchDeviceActivity.this, relContnet, Gravity.CENTER, "提示", "轻啦想要打开蓝牙。");
                        coolCommonPop.setPopClickListener(new CoolCommonPop.PopClickListener() {
                            @Override
                            public void onConfirm() {
                                // Confirm opens the system Bluetooth settings; when the user comes
                                // back, onResume queues a new check.
                                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        });
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Inner ring: grows from 1.0 to 1.4 times its size around its centre while fading from full to
     * half opacity, repeating forever.
     */
    private void setAnim1() {
        AnimationSet iconSet1 = new AnimationSet(true);
        ScaleAnimation sa1 = new ScaleAnimation(1f, 1.4f, 1f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation aa1 = new AlphaAnimation(1.0f, 0.5f);
        sa1.setDuration(800);
        sa1.setRepeatCount(Animation.INFINITE);
        aa1.setRepeatCount(Animation.INFINITE);
        // The set's duration overrides the duration of each child, so both the scale and the fade
        // last 800 ms.
        iconSet1.setDuration(800);
        iconSet1.addAnimation(sa1);
        iconSet1.addAnimation(aa1);
        ivWave1.startAnimation(iconSet1);
    }

    private void setAnim2() {
        AnimationSet iconSet2 = new AnimationSet(true);
        // Outer ring: picks up where the inner one stops, 1.4 to 1.8 times and 0.5 to 0.1 opacity,
        // so the two rings read as one wave moving outward.
        ScaleAnimation sa2 = new ScaleAnimation(1.4f, 1.8f, 1.4f, 1.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation aa2 = new AlphaAnimation(0.5f, 0.1f);
        sa2.setDuration(800);
        sa2.setRepeatCount(Animation.INFINITE);
        aa2.setRepeatCount(Animation.INFINITE);
        iconSet2.setDuration(800);
        iconSet2.addAnimation(sa2);
        iconSet2.addAnimation(aa2);
        ivWave2.startAnimation(iconSet2);
    }


    @Override
    protected void finalize() throws Throwable {
        // Stops the scan again when this object is garbage collected; onDestroy has already
        // stopped it.
        ICDeviceManager.shared().stopScan();
        super.finalize();
    }

    @Override
    public void onScanResult(ICScanDeviceInfo scanDeviceInfo) {
        // Example: a result for "AA:BB" followed by one for "aa:bb" leaves one entry; only its
        // RSSI is updated from the second result.
        boolean needAdd = true;

        for (ICScanDeviceInfo device : _devices) {
            if (device.getMacAddr().equalsIgnoreCase(scanDeviceInfo.getMacAddr())) {
                needAdd = false;
                device.setRssi(scanDeviceInfo.getRssi());
                break;
            }
        }
        if (needAdd) {
            _devices.add(scanDeviceInfo);
        }

        // The list is rebuilt in full from _devices each time, so row order always matches
        // _devices.
        mDatas.clear();
        for (ICScanDeviceInfo device : _devices) {
            mDatas.add(device);
        }
        if (mDatas == null || mDatas.size() == 0) {
            relChecking.setVisibility(View.VISIBLE);
            linearResult.setVisibility(View.GONE);
        } else {
            // On the first result the waves stop and the checking panel is swapped for the list;
            // later results only refresh the rows.
            ivWave2.clearAnimation();
            ivWave1.clearAnimation();
            relChecking.setVisibility(View.GONE);
            linearResult.setVisibility(View.VISIBLE);
            adapter.setmDatas(mDatas);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // The manager is a singleton: the scan stops here so it no longer holds this screen.
        ICDeviceManager.shared().stopScan();
        super.onDestroy();
    }

    /**
     * Sends the signed-in user's id with the device MAC and name. The server's answer decides
     * whether the binding is stored locally.
     */
    public void BindDevice(String macAddrs, String nane) {
        BindDeviceRequest bindDeviceRequest = new BindDeviceRequest();
        bindDeviceRequest.setUserId(getUserInfo().getId());
        bindDeviceRequest.setDeviceMac(macAddrs);
        bindDeviceRequest.setDeviceName(nane);
        // The request is posted as a JSON body and the reply is handled on the callbacks below.
        CoolHttp.BASE(new PostRequest(ConstsUrl.BindDevice).setJson(GsonUtil.gson().toJson(bindDeviceRequest))).request(new ACallback<BaseResulty<BindDeviceBean>>() {

            @Override
            public void onSuccess(BaseResulty<BindDeviceBean> result) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                // A null result ends here with no message and the screen stays open.
                if (result == null) {
                    return;
                }
                if (result.getCode() == ResponseCode.HTTP_SUCCESS) {
                    // The MAC is saved under "device" and the name under "deviceName" only after
                    // the server reports success.
                    CoolSPUtil.insertDataToLoacl(SearchDeviceActivity.this, "device", macAddrs);
                    CoolSPUtil.insertDataToLoacl(SearchDeviceActivity.this, "deviceName", nane);
                    CoolPublicMethod.Toast(SearchDeviceActivity.this, "绑定成功，立即上秤吧");
                    finish();
                } else {
                    // Any other server code, with its message, is handed to resultCode.
                    resultCode(SearchDeviceActivity.this, result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errorMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errorMsg);
                // Transport failures go through the same resultCode handling as server error
                // codes.
                resultCode(SearchDeviceActivity.this, errCode, errorMsg);
            }
        });
    }
}
