/*
 * Shows a screen whose body text comes from the server. onCreate inflates the layout and binds
 * tvContent through ButterKnife, then findViews sets the title and calls getConfig. getConfig
 * sends a GET to the config endpoint with the parameter type set to "3". On a success code it puts
 * the returned config value into tvContent; any other code, and any transport failure, goes to
 * resultCode.
 */
package com.ixviro.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.mode.BaseResulty;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.vo.ResponseCode;
import com.ixviro.app.R;
import com.ixviro.app.bean.GetConfigBean;
import com.ixviro.app.common.ConstsUrl;

public class AboutActivity extends QLBaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_about);
        // Binding has to follow setContentLayout so the views exist, and has to come before
        // findViews so tvContent is not null when the response arrives.
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        // The left title-bar button simply closes this screen.
        finish();
    }

    private void findViews() {
        setmTopTitle("关于我们");
        getConfig();

    }

    public void getConfig() {
        CoolHttp.BASE(new GetRequest(ConstsUrl.getConfig)
                .addParam("type","3"))
                .request(new ACallback<BaseResulty<GetConfigBean>>() {
                    @Override
                    public void onSuccess(BaseResulty<GetConfigBean> bean) {
                        // The dialog is hidden before the null check, so it is dismissed even when
                        // the response body is missing. A null body returns silently and leaves
                        // the text empty.
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (bean == null) {
                            return;
                        }
                        // Only a code equal to ResponseCode.HTTP_SUCCESS fills the text; every
                        // other code is passed to resultCode with the server's message.
                        if (bean.getCode() == ResponseCode.HTTP_SUCCESS) {
                            tvContent.setText(bean.getData().getConfigValue());
                        } else {
                            resultCode(AboutActivity.this, bean.getCode(), bean.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                        resultCode(AboutActivity.this, errorCode, errorMsg);

                    }
                });
    }
}
