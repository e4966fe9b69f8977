/*
 * Shows whether the signed-in user has a device bound on the server and lets them unbind it or
 * open SearchDeviceActivity to bind one. Each onResume calls GetBindDevice, whose answer picks
 * which of two panels is visible and is mirrored into local storage under the keys "device" (a MAC
 * address) and "deviceName". UnBindDevice asks the server to drop the binding and, on success,
 * switches to the unbound panel, removes the cached MAC from ICDeviceManager and clears both keys.
 * Both requests are asynchronous, so every view update happens inside the callbacks, and server
 * error codes and transport failures alike go to resultCode.
 */
package com.ixviro.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.icomon.icdevicemanager.ICDeviceManager;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.mode.BaseResulty;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.vo.ResponseCode;
import com.ixviro.app.R;
import com.ixviro.app.bean.GetBindDeviceBean;
import com.ixviro.app.bean.UnBindDeviceBean;
import com.ixviro.app.common.ConstsUrl;

public class MyDevicesActivity extends QLBaseActivity {
    /**
     * Reused ICDevice, created lazily by either callback; only its MAC address is set, from local
     * storage, before it is handed to ICDeviceManager.removeDevice.
     */
    private ICDevice device;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ip_address)
    TextView tvIpAddress;
    @BindView(R.id.tv_unbind)
    TextView tvUnbind;
    /**
     * Panel shown while a device is bound; linearUnbind is shown instead when none is, and the
     * callbacks always set the two to opposite visibilities.
     */
    @BindView(R.id.linear_bind)
    LinearLayout linearBind;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.linear_unbind)
    LinearLayout linearUnbind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_devices);
        // Binding must follow setContentLayout, because the binding class looks up these ids in
        // the window's decor view and they exist only once the layout is set.
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    private void findViews() {
        setmTopTitle("我的设备");
    }

    @Override
    protected void onResume() {
        // Querying here rather than in onCreate refreshes the panels when the user returns from
        // SearchDeviceActivity after binding a device.
        super.onResume();
        System.out.println("device mac=" + CoolSPUtil.getDataFromLoacl(MyDevicesActivity.this, "device"));
        GetBindDevice();
    }

    /**
     * Both clicks reach this method through the listeners installed by
     * MyDevicesActivity_ViewBinding.
     */
    @OnClick({R.id.tv_unbind, R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_unbind:
                UnBindDevice();
                break;
            case R.id.tv_bind:
                // Nothing is updated here; the new binding shows up through the onResume query
                // when this screen comes back.
                startActivity(SearchDeviceActivity.class);
                break;
        }
    }

    //解绑设备
    public void UnBindDevice() {
        // The user id becomes part of the path rather than a query parameter, e.g. id 42 gives
        // ConstsUrl.UnBindDevice + "42?".
        GetRequest request = new GetRequest(ConstsUrl.UnBindDevice + getUserInfo().getId() + "?");
        CoolHttp.BASE(request)
                .request(new ACallback<BaseResulty<UnBindDeviceBean>>() {
                    @Override
                    public void onSuccess(BaseResulty<UnBindDeviceBean> unBindDeviceBeanBaseResulty) {
                        CoolLogTrace.i("request onSuccess!");
                        // The progress dialog is hidden before the null check, so an empty
                        // response does not leave it on screen.
                        CoolPublicMethod.hideProgressDialog();
                        if (unBindDeviceBeanBaseResulty == null) {
                            return;
                        }
                        if (unBindDeviceBeanBaseResulty.getCode() == ResponseCode.HTTP_SUCCESS) {
                            // On success the screen switches to the unbound state without
                            // re-querying the server.
                            linearUnbind.setVisibility(View.VISIBLE);
                            linearBind.setVisibility(View.GONE);
                            imgStatus.setImageResource(R.mipmap.icon_my_devices_unbind);

                            if (device == null) {
                                device = new ICDevice();
                            }
                            // SDK removal is attempted only when a MAC is cached; an empty or
                            // missing value skips straight to clearing storage.
                            if (!TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(MyDevicesActivity.this, "device"))) {
                                device.setMacAddr(CoolSPUtil.getDataFromLoacl(MyDevicesActivity.this, "device"));
                                if (device != null) {
                                    ICDeviceManager.shared().removeDevice(
                                            device, new ICConstant.ICRemoveDeviceCallBack() {
                                                @Override
                                                public void onCallBack(ICDevice device, ICConstant.ICRemoveDeviceCallBackCode code) {
                                                    System.out.println("WeightCheckNowActivity delete device state : " + code);
                                                }
                                            });
                                }
                            }
                            // Clearing must come after the MAC is read above; clearing first would
                            // make the check see an empty value and skip the SDK removal.
                            CoolSPUtil.insertDataToLoacl(MyDevicesActivity.this, "device", "");
                            CoolSPUtil.insertDataToLoacl(MyDevicesActivity.this, "deviceName", "");
                        } else {
                            // A non-success server code is shown through resultCode together with
                            // the server's message.
                            resultCode(MyDevicesActivity.this, unBindDeviceBeanBaseResulty.getCode(), unBindDeviceBeanBaseResulty.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errorMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errorMsg);
                        // Transport failures use the same handler, passing the HTTP layer's own
                        // error code and message.
                        resultCode(MyDevicesActivity.this, errCode, errorMsg);
                    }
                });
    }

    //查询绑定的设备
    public void GetBindDevice() {
        // The user id is sent as a query parameter, e.g. userId=42.
        GetRequest request = new GetRequest(ConstsUrl.GetBindDevice).addParam("userId", "" + getUserInfo().getId());
        CoolHttp.BASE(request)
                .request(new ACallback<BaseResulty<GetBindDeviceBean>>() {
                    @Override
                    public void onSuccess(BaseResulty<GetBindDeviceBean> getBindDeviceBeanBaseResulty) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (getBindDeviceBeanBaseResulty == null) {
                            return;
                        }
                        if (getBindDeviceBeanBaseResulty.getCode() == ResponseCode.HTTP_SUCCESS) {
                            // No data or an empty MAC counts as "no device bound", so a binding
                            // removed elsewhere also clears the cached MAC from ICDeviceManager
                            // and local storage, exactly as a local unbind does.
                            if (getBindDeviceBeanBaseResulty.getData() == null || TextUtils.isEmpty(getBindDeviceBeanBaseResulty.getData().getDeviceMac())) {
                                linearBind.setVisibility(View.GONE);
                                linearUnbind.setVisibility(View.VISIBLE);
                                imgStatus.setImageResource(R.mipmap.icon_my_devices_unbind);

                                if (device == null) {
                                    device = new ICDevice();
                                }
                                if (!TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(MyDevicesActivity.this, "device"))) {
                                    device.setMacAddr(CoolSPUtil.getDataFromLoacl(MyDevicesActivity.this, "device"));
                                    if (device != null) {
                                        ICDeviceManager.shared().removeDevice(
                                                device, new ICConstant.ICRemoveDeviceCallBack() {
                                                    @Override
                                                    public void onCallBack(ICDevice device, ICConstant.ICRemoveDeviceCallBackCode code) {
                                                        System.out.println("WeightCheckNowActivity delete device state : " + code);
                                                    }
                                                });
                                    }
                                }


                                CoolSPUtil.insertDataToLoacl(MyDevicesActivity.this, "device", "");
                                CoolSPUtil.insertDataToLoacl(MyDevicesActivity.this, "deviceName", "");
                            } else {
                                linearBind.setVisibility(View.VISIBLE);
                                linearUnbind.setVisibility(View.GONE);
                                // Server values are written to storage first and the text views
                                // read them back from storage, so what is shown always matches
                                // what the rest of the app reads under "device" and "deviceName".
                                CoolSPUtil.insertDataToLoacl(MyDevicesActivity.this, "device", getBindDeviceBeanBaseResulty.getData().getDeviceMac());
                                CoolSPUtil.insertDataToLoacl(MyDevicesActivity.this, "deviceName", getBindDeviceBeanBaseResulty.getData().getDeviceName());
                                tvName.setText(CoolSPUtil.getDataFromLoacl(MyDevicesActivity.this, "deviceName"));
                                tvIpAddress.setText(CoolSPUtil.getDataFromLoacl(MyDevicesActivity.this, "device"));
                                imgStatus.setImageResource(R.mipmap.icon_my_devices_bind);
                            }
                        } else {
                            resultCode(MyDevicesActivity.this, getBindDeviceBeanBaseResulty.getCode(), getBindDeviceBeanBaseResulty.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errorMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errorMsg);
                        resultCode(MyDevicesActivity.this, errCode, errorMsg);
                    }
                });
    }
}
