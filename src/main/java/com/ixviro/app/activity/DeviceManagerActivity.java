package com.ixviro.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixviro.app.R;

/**
 * Menu screen linking to the device list and the weight-check reminder settings.
 */
public class DeviceManagerActivity extends QLBaseActivity {
    @BindView(R.id.linear_devices)
    LinearLayout linearDevices;
    @BindView(R.id.linear_remind)
    LinearLayout linearRemind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_device_manager);
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        // Closes the screen without calling super.onClickLeft, unlike the other screens.
        finish();
    }

    private void findViews() {
        setmTopTitle("管理设备");
    }

    @OnClick({R.id.linear_devices, R.id.linear_remind})
    public void onViewClicked(View view) {
        // Only the two bound row ids reach here. Any other id does nothing.
        switch (view.getId()) {
            case R.id.linear_devices:
               startActivity(MyDevicesActivity.class);
                break;
            case R.id.linear_remind:
                startActivity(WeightCheckRemindActivity.class);
                break;
        }
    }
}
