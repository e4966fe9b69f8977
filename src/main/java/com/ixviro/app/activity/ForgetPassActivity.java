/*
 * Runs the forgot-password screen: the user enters a phone number, requests a verification code,
 * and then submits the code with a new password typed twice. onViewClicked validates the inputs
 * and starts either SendCode or ResetPwd, each of which posts a JSON body through CoolHttp and
 * handles the reply in a callback. A successful code request disables the code button and starts a
 * one-minute countdown, whose listener shows the remaining seconds and re-enables the button at
 * the end. A successful reset shows a toast and closes the screen. Failures from either call go to
 * resultCode with the code and message.
 */
package com.ixviro.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dramero.lzccommon.network.common.GsonUtil;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.mode.BaseResulty;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.view.downtime.CoolDownTimer;
import com.dramero.lzccommon.view.downtime.CoolDownTimerListener;
import com.dramero.lzccommon.vo.ResponseCode;
import com.ixviro.app.R;
import com.ixviro.app.bean.SendCodeBean;
import com.ixviro.app.bean.SetPwdBean;
import com.ixviro.app.common.ConstsUrl;
import com.ixviro.app.request.ResetPwdRequest;
import com.ixviro.app.request.SendCodeRequest;

/**
 * The fields below are filled by ForgetPassActivity_ViewBinding when ButterKnife.bind runs in
 * onCreate.
 */
public class ForgetPassActivity extends QLBaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_password_one)
    EditText etPasswordOne;
    @BindView(R.id.et_password_two)
    EditText etPasswordTwo;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Created in onCreate through findViews and used by both the send-code callback, which starts
     * it, and onDestroy, which cancels it.
     */
    private CoolDownTimer mDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks up every
        // required view id and throws if one is missing.
        setContentLayout(R.layout.activity_forget_pass);
        ButterKnife.bind(this);
        // Sets the title and creates the countdown timer; this runs after binding because the
        // timer's callbacks write to tvCode.
        findViews();


    }

    @Override
    protected void onDestroy() {
        // A countdown still running would go on updating this screen's views.
        mDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        // The back action in the top bar closes the screen without sending anything.
        finish();
    }

    private void findViews() {
        setmTopTitle("忘记密码");
        initTimeDown();
    }

    private void initTimeDown() {
        mDownTimer = new CoolDownTimer();
        mDownTimer.setListener(new CoolDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,500 ms left shows as "59S".
                tvCode.setText(millisUntilFinished / 1000 + "S");

            }

            @Override
            public void onFinish() {
                // Restores everything the send-code success branch changed: clickable, enabled,
                // the original label and the common color.
                tvCode.setClickable(true);
                tvCode.setEnabled(true);
                tvCode.setText("发送验证码");
                tvCode.setTextColor(getColor(R.color.common_color));
            }
        });
    }

    @OnClick({R.id.tv_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        // One handler serves both buttons and dispatches on the clicked view's id; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_code:
                // Only emptiness is checked, so a phone number made of spaces passes and is sent
                // as typed.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    CoolPublicMethod.Toast(ForgetPassActivity.this, "请输入手机号码");
                    return;
                }
                SendCode();
                break;
            case R.id.tv_submit:
                // Checks run in a fixed order and stop at the first failure, so each tap shows at
                // most one toast: phone, code, first password, second password, then the match.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    CoolPublicMethod.Toast(ForgetPassActivity.this, "请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    CoolPublicMethod.Toast(ForgetPassActivity.this, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(etPasswordOne.getText().toString())) {
                    CoolPublicMethod.Toast(ForgetPassActivity.this, "请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(etPasswordTwo.getText().toString())) {
                    CoolPublicMethod.Toast(ForgetPassActivity.this, "请再次输入密码");
                    return;
                }
                // The comparison is exact, with no trimming, so "abc" and "abc " count as
                // different and block the reset.
                if (!TextUtils.equals(etPasswordOne.getText().toString(), etPasswordTwo.getText().toString())) {
                    CoolPublicMethod.Toast(ForgetPassActivity.this, "两次输入的密码不一致，请检查");
                    return;
                }
                ResetPwd();
                break;
        }
    }

    /**
     * Builds the request from the phone field with type set to 2 and posts it as JSON to the
     * send-code URL; the code button is disabled only once a success reply comes back.
     */
    public void SendCode() {
        SendCodeRequest sendCodeRequest = new SendCodeRequest();
        sendCodeRequest.setAccount(etPhone.getText().toString());
        sendCodeRequest.setType(2);
        CoolHttp.BASE(new PostRequest(ConstsUrl.SendCode)
                .setJson(GsonUtil.gson().toJson(sendCodeRequest)))
                .request(new ACallback<BaseResulty<SendCodeBean>>() {
                    @Override
                    public void onSuccess(BaseResulty<SendCodeBean> object) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // A null reply ends the callback with the button still enabled and no
                        // countdown running.
                        if (object == null) {
                            return;
                        }
                        // Only an HTTP_SUCCESS code starts the countdown; 1000 * 60 is 60,000 ms,
                        // so the button stays disabled for one minute before onFinish re-enables
                        // it.
                        if (object.getCode() == ResponseCode.HTTP_SUCCESS) {
                            tvCode.setClickable(false);
                            tvCode.setEnabled(false);
                            mDownTimer.startDown(1000 * 60);
                            tvCode.setTextColor(getColor(R.color.gray));
                        } else {
                            // Non-success codes from the server take the same resultCode path as
                            // transport failures in onFail.
                            resultCode(ForgetPassActivity.this, object.getCode(), object.getMessage());
                        }
                    }

                    @Override
                    public void onFail(final int errCode, final String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(ForgetPassActivity.this, errCode, errMsg);
                    }
                });
    }

    /**
     * Both password fields are sent, so the server receives the repeat even though onViewClicked
     * has already checked that the two match.
     */
    public void ResetPwd() {
        ResetPwdRequest resetPwdRequest = new ResetPwdRequest();
        resetPwdRequest.setPhone(etPhone.getText().toString());
        resetPwdRequest.setCode(etCode.getText().toString());
        resetPwdRequest.setPassword(etPasswordOne.getText().toString());
        resetPwdRequest.setRepeatPassword(etPasswordTwo.getText().toString());
        CoolHttp.BASE(new PostRequest(ConstsUrl.ResetPwd)
                .setJson(GsonUtil.gson().toJson(resetPwdRequest)))
                .request(new ACallback<BaseResulty<SetPwdBean>>() {
                    @Override
                    public void onSuccess(BaseResulty<SetPwdBean> object) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (object == null) {
                            return;
                        }
                        // On success the screen closes, and its onDestroy then cancels the timer.
                        if (object.getCode() == ResponseCode.HTTP_SUCCESS) {
                            CoolPublicMethod.Toast(ForgetPassActivity.this, "重置成功,请使用新密码登录");
                            finish();
                        } else {
                            resultCode(ForgetPassActivity.this, object.getCode(), object.getMessage());
                        }
                    }

                    @Override
                    public void onFail(final int errCode, final String errMsg) {
                        // A failure leaves the fields and the screen as they are, so the user can
                        // correct the input and submit again.
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(ForgetPassActivity.this, errCode, errMsg);
                    }
                });
    }

}
