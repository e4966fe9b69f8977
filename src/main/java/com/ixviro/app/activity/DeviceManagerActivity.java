/*
 * Binds four menu rows and routes each tap through onViewClicked, which opens a different screen
 * per row id. The back button closes the screen.
 */
package com.ixviro.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixviro.app.R;

/**
 * Menu screen linking to the device list, the weight-check reminder settings, the profile editor and
 * the about page.
 */
public class DeviceManagerActivity extends QLBaseActivity {
    /**
     * The row fields are only filled by binding; all four row clicks arrive through onViewClicked.
     */
    @BindView(R.id.linear_devices)
    LinearLayout linearDevices;
    @BindView(R.id.linear_remind)
    LinearLayout linearRemind;
    @BindView(R.id.linear_edit_info)
    LinearLayout linearEditInfo;
    @BindView(R.id.linear_about)
    LinearLayout linearAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_device_manager);
        // Binding runs after the content layout is set, so the four row ids can be found in the
        // view tree.
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        // Unlike the other screens, this handler does not call super.onClickLeft before finishing.
        finish();
    }

    private void findViews() {
        setmTopTitle("管理设备");
    }

    @OnClick({R.id.linear_devices, R.id.linear_remind, R.id.linear_edit_info, R.id.linear_about})
    public void onViewClicked(View view) {
        // Only the four bound row ids reach here. Any other id does nothing.
        switch (view.getId()) {
            case R.id.linear_devices:
               // Each case opens its screen through the base class's startActivity(Class) helper,
               // with no extras passed.
               startActivity(MyDevicesActivity.class);
                break;
            case R.id.linear_remind:
                startActivity(WeightCheckRemindActivity.class);
                break;
            case R.id.linear_edit_info:
                startActivity(EditInfoActivity.class);
                break;
            case R.id.linear_about:
                startActivity(AboutActivity.class);
                break;
        }
    }
}
