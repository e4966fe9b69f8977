/*
 * Takes a phone number and an SMS code, then either registers a new account or, when started with
 * extra "from" set to 1, binds the phone to the stored user. Requesting a code posts to SendCode
 * with type 5 in bind mode or 1 otherwise. Only a success reply starts a 60-second countdown that
 * locks the code button. Registration success hands phone and code to SetPasswordActivity. Binding
 * success stores the returned user, posts LoginSuccessBean and opens HomeActivity. Leaving through
 * Back, the back icon or the login link blanks the stored "user" value.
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

import com.google.gson.Gson;
import com.dramero.lzccommon.network.common.GsonUtil;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.mode.BaseResulty;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.view.downtime.CoolDownTimer;
import com.dramero.lzccommon.view.downtime.CoolDownTimerListener;
import com.dramero.lzccommon.vo.ResponseCode;
import com.ixviro.app.R;
import com.ixviro.app.bean.LoginSuccessBean;
import com.ixviro.app.bean.RegisterBean;
import com.ixviro.app.bean.SendCodeBean;
import com.ixviro.app.common.ConstsUrl;
import com.ixviro.app.request.RegisterRequest;
import com.ixviro.app.request.SePhoneRequest;
import com.ixviro.app.request.SendCodeRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterActivity extends QLBaseActivity{

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_password)
    EditText etCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register_title)
    TextView tvRegisterTitle;

    /**
     * 1 switches the screen to phone binding; any other value, 0 by default, keeps registration.
     */
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Must be read before findViews, which picks the button and title text from it.
        from=getIntent().getIntExtra("from",0);
        findViews();
    }

    @Override
    protected void onDestroy() {
        // A countdown still running would go on updating this screen's views.
        mDownTimer.cancel();
        super.onDestroy();
    }

    private void findViews() {

        // Created here because SendCode's success starts it and onDestroy cancels it.
        mDownTimer = new CoolDownTimer();
        mDownTimer.setListener(new CoolDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds: 45300 ms left shows "45S".
                tvCode.setText(millisUntilFinished/1000+"S");
            }

            @Override
            public void onFinish() {
                // Undoes what SendCode's success did (disabled, grey), so a new code can be
                // requested.
                tvCode.setClickable(true);
                tvCode.setEnabled(true);
                tvCode.setText("发送验证码");
                tvCode.setTextColor(getColor(R.color.common_color));
            }
        });

        if(from==1){
            tvRegister.setText("完成绑定");
            tvRegisterTitle.setText("绑定手机号");
        }else {
            tvRegister.setText("下一步");
            tvRegisterTitle.setText("注册");
        }
    }


    private CoolDownTimer mDownTimer;
    /**
     * One handler for the four clickable views that RegisterActivity_ViewBinding wires here.
     */
    @OnClick({R.id.icon_back, R.id.tv_code,  R.id.tv_register,R.id.tv_login})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.icon_back:
                //清除缓存数据
                CoolSPUtil.insertDataToLoacl(RegisterActivity.this,"user","");
                // With "user" blank, QLBaseActivity.onResume skips the user refresh on the screen
                // underneath.
                finish();
                break;
            case R.id.tv_code:
                //验证码

                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    CoolPublicMethod.Toast(this,"请输入手机号码");
                    return;
                }


                // Only emptiness is checked, not the number's format; the mode decides the code
                // type sent.
                if(from==1){
                    SendCode(5);
                }else {
                    SendCode(1);
                }

                break;
            case R.id.tv_login: {
                //清除缓存数据
                CoolSPUtil.insertDataToLoacl(RegisterActivity.this,"user","");
                finish();
                break;
            }
            case R.id.tv_register:

                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    CoolPublicMethod.Toast(this,"请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    CoolPublicMethod.Toast(this,"请输入验证码");
                    return;
                }

                // Both fields must be non-empty; the mode then decides whether they bind a phone
                // or register.
                if(from==1){
                    sePhone();
                }else {
                    Register();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the screen first; the write below still runs, because finishing only
        // schedules destruction.
        super.onBackPressed();
        //清除缓存数据
        CoolSPUtil.insertDataToLoacl(RegisterActivity.this,"user","");
    }

    @Subscribe
    public void onEventMainThread(LoginSuccessBean loginSuccessBean) {
        // Any posted LoginSuccessBean closes this screen, including the one sePhone posts.
        finish();
    }

    /**
     * 注册
     */
    public void Register() {


        // On success the server's user data is not stored. Only the typed phone and code go to
        // SetPasswordActivity, under "phone" and "code", and this screen finishes. Other codes go
        // to resultCode.
        RegisterRequest registerRequest=new RegisterRequest();
        registerRequest.setCode(etCode.getText().toString());
        registerRequest.setPhone(etPhone.getText().toString());

        CoolHttp.BASE(new PostRequest(ConstsUrl.Register)
                .setJson(GsonUtil.gson().toJson(registerRequest)))
                .request(new ACallback<BaseResulty<RegisterBean>>() {
                    @Override
                    public void onSuccess(BaseResulty<RegisterBean> userInfoBeanBaseDTO) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (userInfoBeanBaseDTO == null)
                            return;

                        if (userInfoBeanBaseDTO.getCode() == ResponseCode.HTTP_SUCCESS) {
                            Bundle bundle=new Bundle();
                            bundle.putString("phone",etPhone.getText().toString());
                            bundle.putString("code",etCode.getText().toString());
                            startActivity(SetPasswordActivity.class,bundle);

                            finish();
                        }else {
                            resultCode(RegisterActivity.this,userInfoBeanBaseDTO.getCode(),userInfoBeanBaseDTO.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                        resultCode(RegisterActivity.this, errorCode, errorMsg);
                    }
                });
    }



    /**
     * 发送验证码
     */
    public void SendCode(int type) {


        // tvCode stays clickable until a success code arrives, so a failed request can simply be
        // retried.
        SendCodeRequest sendCodeRequest=new SendCodeRequest();
        sendCodeRequest.setAccount(etPhone.getText().toString());
        sendCodeRequest.setType(type);

        CoolHttp.BASE(new PostRequest(ConstsUrl.SendCode)
                .setJson(GsonUtil.gson().toJson(sendCodeRequest)))
                .request(new ACallback<BaseResulty<SendCodeBean>>() {
                    @Override
                    public void onSuccess(BaseResulty<SendCodeBean> sendCodeBeanBaseResulty) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (sendCodeBeanBaseResulty == null)
                            return;

                        if (sendCodeBeanBaseResulty.getCode() == ResponseCode.HTTP_SUCCESS) {
                            tvCode.setClickable(false);
                            tvCode.setEnabled(false);
                            // 60000 ms ticks through onTick until onFinish re-enables the button.
                            mDownTimer.startDown(60000);
                            tvCode.setTextColor(getColor(R.color.gray));
                        }else {
                            resultCode(RegisterActivity.this,sendCodeBeanBaseResulty.getCode(),sendCodeBeanBaseResulty.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                        resultCode(RegisterActivity.this, errorCode, errorMsg);
                    }
                });
    }



    /**
     * 改绑手机号
     */
    public void sePhone() {


        SePhoneRequest sePhoneRequest=new SePhoneRequest();
        sePhoneRequest.setPhone(etPhone.getText().toString());
        sePhoneRequest.setCode(etCode.getText().toString());
        // A stored user is required here, because the bind request carries its id.
        sePhoneRequest.setUserId(""+getUserInfo().getId());


        CoolHttp.BASE(new PostRequest(ConstsUrl.sePhone)
                .setJson(GsonUtil.gson().toJson(sePhoneRequest)))
                .request(new ACallback<BaseResulty<RegisterBean>>() {
                    @Override
                    public void onSuccess(BaseResulty<RegisterBean> userInfoBeanBaseDTO) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (userInfoBeanBaseDTO == null)
                            return;

                        if (userInfoBeanBaseDTO.getCode() == ResponseCode.HTTP_SUCCESS) {
                            // The new user is stored before the event is posted and HomeActivity
                            // opens, so both the screens that close and the one that opens read
                            // the updated record.
                            CoolSPUtil.insertDataToLoacl(RegisterActivity.this,"user",new Gson().toJson(userInfoBeanBaseDTO.getData()) );
                            EventBus.getDefault().post(new LoginSuccessBean(true));
                            startActivity(HomeActivity.class);
                            finish();
                        }else {
                            resultCode(RegisterActivity.this,userInfoBeanBaseDTO.getCode(),userInfoBeanBaseDTO.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                        resultCode(RegisterActivity.this, errorCode, errorMsg);
                    }
                });
    }

}
