/*
 * Shows the weighing-reminder screen: a reminder time fetched from the server and a switch that
 * turns a repeating local alarm on or off. On creation the switch and its baseline swicth are set
 * from the user JSON stored under "user", then getConfig fills the labels and resets or cancels
 * the alarm to match the switch. Toggling sends nothing at once; onPause calls UpdateUserInfo only
 * when the switch differs from swicth, and a success reply makes the new state the baseline and
 * redoes the alarm. Both requests share altime, storing it under "alamr_time" while the switch is
 * on and an empty string while it is off.
 */
package com.ixviro.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dramero.lzccommon.network.common.GsonUtil;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.mode.BaseResulty;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.vo.ResponseCode;
import com.ixviro.app.AlamrReceiver;
import com.ixviro.app.R;
import com.ixviro.app.bean.GetConfigBean;
import com.ixviro.app.bean.RegisterBean;
import com.ixviro.app.bean.UpdateUserInfoBean;
import com.ixviro.app.common.ConstsUrl;
import com.ixviro.app.request.UpdateUserInfo2Request;
import com.ixviro.app.util.AlarmUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class WeightCheckRemindActivity extends QLBaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.cb_switch)
    CheckBox cbSwitch;

    /**
     * Switch state as loaded from the locally stored user, then as last accepted by the server.
     * onPause compares against it to decide whether anything changed.
     */
    boolean swicth;

    /**
     * Reminder time from the last successful config reply, such as "06:00"; it stays empty until
     * getConfig succeeds, and UpdateUserInfo stores whatever it holds, empty included.
     */
    private String altime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before ButterKnife.bind looks the views up in it, and binding must
        // come before findViews, which touches cbSwitch.
        setContentLayout(R.layout.activity_weight_check_remind);
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        // Finishing leads to onPause, which is where a changed switch gets submitted.
        finish();
    }

    /**
     * The switch is restored before getConfig starts, so the config reply sees the stored state
     * when it decides whether to set or cancel the alarm.
     */
    private void findViews() {
        setmTopTitle("上秤提醒");

        Gson gson = new Gson();
        RegisterBean regbean = gson.fromJson(CoolSPUtil.getDataFromLoacl(this, "user"), RegisterBean.class);
        // Only a flag of exactly 1 counts as on; 0 or any other value leaves the switch off, and
        // swicth records the same state as the baseline onPause compares against.
        if (regbean.getWeightingRemindFlag() == 1) {
            cbSwitch.setChecked(true);
            swicth = true;
        }else{
            cbSwitch.setChecked(false);
            swicth = false;
        }

        getConfig();
    }

    /**
     * The flag is sent to the server on pause rather than on each tap. Toggling back to the state
     * last loaded or accepted by the server sends nothing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 开关状态有变化时才提交到服务器
        if (swicth != cbSwitch.isChecked()) UpdateUserInfo();
    }

    /**
     * ACTION_DISMISS_ALARM exists only from Android 6.0 (API 23), so older systems get a toast
     * asking for manual removal and the alarm list is opened instead.
     */
    public void dismissAlarm(String label) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Toast.makeText(this, "手机版本过低,需手动取消闹钟", Toast.LENGTH_SHORT).show();
            Intent i = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
            startActivity(i);
        } else {
            Intent intent = new Intent(AlarmClock.ACTION_DISMISS_ALARM);
            // Label search mode makes the clock app select alarms by the label passed in
            // EXTRA_MESSAGE.
            intent.putExtra(AlarmClock.EXTRA_ALARM_SEARCH_MODE, AlarmClock.ALARM_SEARCH_MODE_LABEL);
            intent.putExtra(AlarmClock.EXTRA_MESSAGE, label);
            startActivity(intent);
        }
    }

    /**
     * Asks the system clock app for a daily alarm at hour:minutes with the given label. It returns
     * false below Android 2.3, where ACTION_SET_ALARM does not exist, or when startActivity
     * throws, for example when no app handles the intent; true only means the intent was started.
     */
    public static boolean setSystemAlarmClock(Context mContext, String message, int hour, int minutes) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            // 2.3以前不支持设置闹钟
            return false;
        }

        // All seven Calendar day constants are listed, so the alarm repeats every day; dropping
        // one would skip that weekday.
        ArrayList<Integer> alarmdays = new ArrayList<>();
        alarmdays.add(Calendar.MONDAY);
        alarmdays.add(Calendar.TUESDAY);
        alarmdays.add(Calendar.WEDNESDAY);
        alarmdays.add(Calendar.THURSDAY);
        alarmdays.add(Calendar.FRIDAY);
        alarmdays.add(Calendar.SATURDAY);
        alarmdays.add(Calendar.SUNDAY);

        Intent i = new Intent(AlarmClock.ACTION_SET_ALARM);
        i.putExtra(AlarmClock.EXTRA_MESSAGE, message);
        i.putExtra(AlarmClock.EXTRA_HOUR, hour);
        i.putExtra(AlarmClock.EXTRA_MINUTES, minutes);
        i.putExtra(AlarmClock.EXTRA_DAYS, alarmdays);
        // Skip-UI asks the clock app to create the alarm without showing its own screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            i.putExtra(AlarmClock.EXTRA_SKIP_UI, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            i.putExtra(AlarmClock.EXTRA_VIBRATE, true);
        }
        try {
            mContext.startActivity(i);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Requests configuration entry type "6"; both callbacks hide the progress dialog, and errors
     * go to the inherited resultCode.
     */
    public void getConfig() {
        CoolHttp.BASE(new GetRequest(ConstsUrl.getConfig)
                .addParam("type", "6"))
                .request(new ACallback<BaseResulty<GetConfigBean>>() {

                    @Override
                    public void onSuccess(BaseResulty<GetConfigBean> resulty) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // A null result ends the callback without touching the screen or the
                        // alarm.
                        if (resulty == null) {
                            return;
                        }
                        if (resulty.getCode() == ResponseCode.HTTP_SUCCESS) {
                            tvName.setText(resulty.getData().getTitle());

                            // The hour is the text before the first colon: "06:00" gives 6, so 上午
                            // (morning); "12:00" gives 12 and "18:30" gives 18, so 下午 (afternoon).
                            if (Integer.valueOf(resulty.getData().getConfigValue().split(":")[0]) >= 12) {
                                tvArea.setText("下午");
                            } else {
                                tvArea.setText("上午");
                            }

                            tvTime.setText(resulty.getData().getConfigValue());
                            altime = resulty.getData().getConfigValue();

                            // When on, the time is stored first and the alarm for ALAMR_ACTION is
                            // then cancelled and set again; when off, the alarm is cancelled and
                            // the stored time cleared.
                            if (cbSwitch.isChecked()) {
                                CoolSPUtil.insertDataToLoacl(WeightCheckRemindActivity.this,
                                        "alamr_time", altime);

                                AlarmUtil.cancelAlarmTimer(WeightCheckRemindActivity.this,AlamrReceiver.ALAMR_ACTION);

                                AlarmUtil.setRepeatingAlarmTimer(WeightCheckRemindActivity.this,AlamrReceiver.ALAMR_ACTION);
                            } else {
                                AlarmUtil.cancelAlarmTimer(WeightCheckRemindActivity.this,AlamrReceiver.ALAMR_ACTION);

                                CoolSPUtil.insertDataToLoacl(WeightCheckRemindActivity.this,
                                        "alamr_time", "");
                            }
                        } else {
                            resultCode(WeightCheckRemindActivity.this, resulty.getCode(), resulty.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);

                        resultCode(WeightCheckRemindActivity.this, errorCode, errorMsg);

                    }
                });
    }

    /**
     * Posts a type 3 user update as JSON with weightingRemindFlag 1 for on and 0 for off. Only a
     * success reply changes swicth, so after a failure the next onPause still sees a difference
     * and submits again.
     */
    public void UpdateUserInfo() {
        UpdateUserInfo2Request updateUserInfoRequest = new UpdateUserInfo2Request();
        updateUserInfoRequest.setUserId(getUserInfo().getId());
        updateUserInfoRequest.setType(3);
        updateUserInfoRequest.setWeightingRemindFlag(cbSwitch.isChecked()?1:0);
        CoolHttp.BASE(new PostRequest(ConstsUrl.UpdateUserInfo)
                .setJson(GsonUtil.gson().toJson(updateUserInfoRequest)))
                .request(new ACallback<BaseResulty<UpdateUserInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResulty<UpdateUserInfoBean> resulty) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (resulty == null) {
                            return;
                        }
                        if (resulty.getCode() == ResponseCode.HTTP_SUCCESS) {
                            // The accepted flag is the new baseline, and the stored user is
                            // reloaded so a reopened screen shows it.
                            swicth = cbSwitch.isChecked();
                            GetCurrentUserInfo(getUserInfo().getId() + "");

                            // The alarm is cancelled in both cases and set again only when the
                            // switch is on, after the time is stored; if getConfig has not yet
                            // succeeded, altime is empty and that empty string is stored.
                            AlarmUtil.cancelAlarmTimer(WeightCheckRemindActivity.this,AlamrReceiver.ALAMR_ACTION);

                            if (cbSwitch.isChecked()) {
                                CoolSPUtil.insertDataToLoacl(WeightCheckRemindActivity.this,
                                        "alamr_time", altime);
                                AlarmUtil.setRepeatingAlarmTimer(WeightCheckRemindActivity.this,AlamrReceiver.ALAMR_ACTION);
                            } else {
                                CoolSPUtil.insertDataToLoacl(WeightCheckRemindActivity.this,
                                        "alamr_time", "");
                            }
                        } else {
                            resultCode(WeightCheckRemindActivity.this, resulty.getCode(), resulty.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);

                        resultCode(WeightCheckRemindActivity.this, errorCode, errorMsg);

                    }
                });
    }
}
