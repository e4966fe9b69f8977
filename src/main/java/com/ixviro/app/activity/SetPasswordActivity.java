/*
 * Lets a user choose a password after an earlier step, using the phone and code passed in as
 * intent extras, and then signs them in. Submit first checks, in order, that the agreement box is
 * ticked, that both fields are filled and that they match. It then calls SetPwd, whose success
 * alone triggers Login. Login reuses the phone and the first password field. A successful login
 * posts a LoginSuccessBean event, stores the returned user as JSON under "user", opens
 * AddMyInfoOneActivity and closes this screen.
 */
package com.ixviro.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.ixviro.app.request.SetPwdRequest;

import org.greenrobot.eventbus.EventBus;

public class SetPasswordActivity extends QLBaseActivity {
    @BindView(R.id.et_password_one)
    EditText etPasswordOne;
    @BindView(R.id.et_password_two)
    EditText etPasswordTwo;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.icon_back)
    ImageView iconBack;

    /**
     * Read from the "phone" intent extra; it is null when the extra is absent, and the null then
     * goes into both requests.
     */
    private String phone;
    /**
     * The code from the "code" intent extra, sent only with the set-password request.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        phone=getIntent().getStringExtra("phone");
        code=getIntent().getStringExtra("code");
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    @OnClick({R.id.tv_privacy, R.id.tv_submit, R.id.icon_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_privacy:
                startActivity(PrivacyInfoActivity.class);
                break;
            case R.id.tv_submit:
                // Only the first failing check shows its toast. For example, an unticked box with
                // both fields empty shows only the agreement message.
                if (!cbAgree.isChecked()) {
                    CoolPublicMethod.Toast(this, "请先同意用户协议");
                } else if (TextUtils.isEmpty(etPasswordOne.getText().toString())) {
                    CoolPublicMethod.Toast(this, "请输入密码");
                } else if (TextUtils.isEmpty(etPasswordTwo.getText().toString())) {
                    CoolPublicMethod.Toast(this, "请再次输入密码");
                }else if(!TextUtils.equals(etPasswordOne.getText().toString(),etPasswordTwo.getText().toString())){
                    CoolPublicMethod.Toast(this, "两次输入的密码不一致，请检查");
                } else {
                    SetPwd();
                }
                break;
            case R.id.icon_back:
                finish();
                break;
        }
    }

    /**
     * 设置密码
     */
    public void SetPwd() {
        SetPwdRequest setPwdRequest=new SetPwdRequest();
        setPwdRequest.setPhone(phone);
        setPwdRequest.setCode(code);
        setPwdRequest.setPassword(etPasswordOne.getText().toString());
        setPwdRequest.setRepeatPassword(etPasswordTwo.getText().toString());
        // The set-password request carries both fields, even though they were already checked to
        // be equal.
        CoolHttp.BASE(new PostRequest(ConstsUrl.SetPwd).setJson(GsonUtil.gson().toJson(setPwdRequest))).request(new ACallback<BaseResulty<RegisterBean>>() {

            @Override
            public void onSuccess(BaseResulty<RegisterBean> result) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (result == null) {
                    return;
                }
                if (result.getCode() ==ResponseCode.HTTP_SUCCESS) {
                    // Login runs only after the password was set successfully, because it signs in
                    // with that new password.
                    Login();
                } else {
                    resultCode(SetPasswordActivity.this, result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errorMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errorMsg);
                resultCode(SetPasswordActivity.this, errCode, errorMsg);
            }
        });
    }

    /**
     * 登录
     */
    public void Login() {
        LoginRequest loginRequest=new LoginRequest();
        loginRequest.setPhone(phone);
        loginRequest.setPassword(etPasswordOne.getText().toString());
        // Signs in with the first password field, which the submit checks made equal to the
        // second.
        CoolHttp.BASE(new PostRequest(ConstsUrl.Login).setJson(GsonUtil.gson().toJson(loginRequest))).request(new ACallback<BaseResulty<RegisterBean>>() {

            @Override
            public void onSuccess(BaseResulty<RegisterBean> result) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (result == null) {
                    return;
                }
                if (result.getCode()==ResponseCode.HTTP_SUCCESS) {
                    // The event is posted before the user is saved, so subscribers must not expect
                    // the "user" entry to be in storage yet.
                    EventBus.getDefault().post(new LoginSuccessBean(true));
                    // The returned data is serialized to JSON with a new Gson and kept under the
                    // "user" key.
                    CoolSPUtil.insertDataToLoacl(SetPasswordActivity.this, "user",  new Gson().toJson(result.getData()));
                    startActivity(AddMyInfoOneActivity.class);
                    finish();
                } else {
                    resultCode(SetPasswordActivity.this, result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errorMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errorMsg);
                resultCode(SetPasswordActivity.this, errCode, errorMsg);
            }
        });
    }

    private void findViews() {

    }
}
