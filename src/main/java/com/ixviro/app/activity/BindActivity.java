/*
 * Handles the phone-and-code step. The code button asks the server to send a code of type 1 to the
 * entered number; on a success code it locks itself behind a 60-second countdown that unlocks it
 * at the end. The register button sends the phone and code and, on success, hands both to
 * SetPasswordActivity and closes. mDownTimer is built in findViews during onCreate and cancelled
 * in onDestroy. A LoginSuccessBean event also closes the screen.
 */
package com.ixviro.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.ixviro.app.bean.LoginSuccessBean;
import com.ixviro.app.bean.RegisterBean;
import com.ixviro.app.bean.SendCodeBean;
import com.ixviro.app.common.ConstsUrl;
import com.ixviro.app.request.RegisterRequest;
import com.ixviro.app.request.SendCodeRequest;

import org.greenrobot.eventbus.Subscribe;

public class BindActivity extends QLBaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    /**
     * This input, bound from et_password, holds the verification code that Register sends and
     * passes on.
     */
    @BindView(R.id.et_password)
    EditText etCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * Shows the remaining seconds on tvCode while running and restores the button when done.
     */
    private CoolDownTimer mDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onDestroy() {
        // A countdown still running would go on updating this screen's views.
        mDownTimer.cancel();
        super.onDestroy();
    }

    private void findViews() {
        mDownTimer = new CoolDownTimer();
        mDownTimer.setListener(new CoolDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Milliseconds become whole seconds by integer division, so 59500 shows "59S".
                tvCode.setText(millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                // Restores the lock and grey colour that SendCode set, and replaces the label that
                // onTick overwrote.
                tvCode.setClickable(true);
                tvCode.setEnabled(true);
                tvCode.setText("发送验证码");
                tvCode.setTextColor(getColor(R.color.common_color));
            }
        });
    }

    @OnClick({R.id.icon_back, R.id.tv_code, R.id.tv_login, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.tv_code:
                // Only emptiness is checked; the number is sent exactly as typed.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    CoolPublicMethod.Toast(BindActivity.this, "请输入手机号码");
                    return;
                }


                SendCode();
                break;
            case R.id.tv_login:
                // The login link, like the back icon, only closes this screen.
                finish();
                break;
            case R.id.tv_register:
                // The phone is checked before the code, and the first empty one stops the request
                // with a toast.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    CoolPublicMethod.Toast(BindActivity.this, "请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    CoolPublicMethod.Toast(BindActivity.this, "请输入验证码");
                    return;
                }
                Register();
                break;
        }
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread. AddMyInfoTwoActivity
     * posts LoginSuccessBean once it has saved the user record.
     */
    @Subscribe
    public void onEventMainThread(LoginSuccessBean result) {
        finish();
    }

    /**
     * Sends the typed phone and code as JSON to the register endpoint. On a success code the reply
     * body is not used; only the two inputs are passed on.
     */
    public void Register() {
        RegisterRequest request = new RegisterRequest();
        request.setCode(etCode.getText().toString());
        request.setPhone(etPhone.getText().toString());

        CoolHttp.BASE(new PostRequest(ConstsUrl.Register).setJson(GsonUtil.gson().toJson(request))
        ).request(new ACallback<BaseResulty<RegisterBean>>() {
            @Override
            public void onSuccess(BaseResulty<RegisterBean> data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == ResponseCode.HTTP_SUCCESS) {
                    Bundle bundle = new Bundle();
                    // The inputs are read again when the reply arrives, so the bundle holds
                    // whatever they contain then. SetPasswordActivity receives them under "phone"
                    // and "code".
                    bundle.putString("phone", etPhone.getText().toString());
                    bundle.putString("code", etCode.getText().toString());
                    startActivity(SetPasswordActivity.class, bundle);
                    finish();
                } else {
                    resultCode(BindActivity.this, data.getCode(), data.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                resultCode(BindActivity.this, errCode, errMsg);
            }
        });
    }

    /**
     * Requests a code of type 1 for the typed number. Only a success code starts the countdown, so
     * a failed or refused send leaves the button usable.
     */
    public void SendCode() {
        SendCodeRequest request = new SendCodeRequest();
        request.setAccount(etPhone.getText().toString());
        request.setType(1);

        CoolHttp.BASE(new PostRequest(ConstsUrl.SendCode).setJson(GsonUtil.gson().toJson(request))
        ).request(new ACallback<BaseResulty<SendCodeBean>>() {
            @Override
            public void onSuccess(BaseResulty<SendCodeBean> data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == ResponseCode.HTTP_SUCCESS) {
                    // Disabling the button blocks a second request for the 60000 ms, that is 60 s,
                    // until onFinish re-enables it.
                    tvCode.setClickable(false);
                    tvCode.setEnabled(false);
                    mDownTimer.startDown(60000L);
                    tvCode.setTextColor(getColor(R.color.gray));
                } else {
                    resultCode(BindActivity.this, data.getCode(), data.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                resultCode(BindActivity.this, errCode, errMsg);
            }
        });
    }
}
