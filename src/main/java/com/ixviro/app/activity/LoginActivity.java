/*
 * Checks that both fields are filled, then posts the phone and password as JSON to the login
 * endpoint. On success it stores the returned user locally under "user", announces the login on
 * EventBus, and restarts the task with home as its only screen. Any other result code or a failed
 * request is handed to resultCode with its message. Its event handler also closes the screen when
 * a login succeeds elsewhere.
 */
package com.ixviro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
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
import com.ixviro.app.bean.LoginSuccessBean;
import com.ixviro.app.bean.RegisterBean;
import com.ixviro.app.common.ConstsUrl;
import com.ixviro.app.request.LoginRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Logs in with phone number and password, with links to sign-up and to the password reset.
 */
public class LoginActivity extends QLBaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_forget_pass)
    TextView tvForgetPass;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    /**
     * ButterKnife's generated binding routes all three views here, and each click is debounced.
     */
    @OnClick({R.id.tv_forget_pass, R.id.tv_login, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pass:
                startActivity(ForgetPassActivity.class);
                break;
            case R.id.tv_login:
                // Only emptiness is checked. Whitespace or any length passes, and the phone is
                // checked before the password, so just one message shows at a time.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    CoolPublicMethod.Toast(this, "请输入手机号码");
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    CoolPublicMethod.Toast(this, "请输入密码");
                } else {
                    Login();
                }
                break;
            case R.id.tv_register:
                // Sign-up stays above this screen; its "登录" link comes back here.
                startActivity(RegisterActivity.class);
                break;
        }
    }

    /**
     * A sign-up finished from here logs the user in too.
     */
    @Subscribe
    public void onEventMainThread(LoginSuccessBean e) {
        finish();
    }

    /**
     * 登录
     */
    public void Login() {
        // The fields are read again here, not taken from the check in onViewClicked, so the text
        // sent is whatever the fields hold when this runs.
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setPhone(etPhone.getText().toString());
        loginRequest.setPassword(etPassword.getText().toString());
        CoolHttp.BASE(new PostRequest(ConstsUrl.Login).setJson(GsonUtil.gson().toJson(loginRequest))).request(new ACallback<BaseResulty<RegisterBean>>() {

            @Override
            public void onSuccess(BaseResulty<RegisterBean> result) {
                CoolLogTrace.i("request onSuccess!");
                // The dialog is hidden first so that it closes on every path, including an empty
                // result.
                CoolPublicMethod.hideProgressDialog();
                // A null result ends quietly with no message.
                if (result == null) {
                    return;
                }
                if (result.getCode() == ResponseCode.HTTP_SUCCESS) {
                    // StartQLActivity looks up this same key on launch to skip the login screen,
                    // so writing it here is what keeps the user logged in.
                    CoolSPUtil.insertDataToLoacl(LoginActivity.this, "user", new Gson().toJson(result.getData()));
                    // Posted before the new task starts, so other open screens that subscribe can
                    // close themselves.
                    EventBus.getDefault().post(new LoginSuccessBean(true));
                    // Home becomes the only screen.
                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    // CLEAR_TASK together with NEW_TASK removes every activity in the task,
                    // including this one, before home opens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    // Server-side refusals go through the same handler as network failures, with
                    // the server's code and message.
                    resultCode(LoginActivity.this, result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errorMsg) {
                // The dialog is hidden on failure as well, so it does not outlive the request.
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errorMsg);
                resultCode(LoginActivity.this, errCode, errorMsg);
            }
        });
    }
}
