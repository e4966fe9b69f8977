/*
 * Shows a body-metric explanation text fetched from the server. onCreate binds tvContent, then
 * findViews sets the title and calls getConfig. getConfig sends a GET request with a type
 * parameter and writes the returned configValue into tvContent when the response code is success.
 * Non-success codes and transport failures both go to the base class's resultCode with the code
 * and message.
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

public class BodyDataInfoTipsActivity extends QLBaseActivity {
    /**
     * Filled asynchronously by getConfig's success callback, not in onCreate.
     */
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_body_data_info_tips);
        // Binding must come before findViews, since the request it starts writes into tvContent.
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        finish();
    }

    private void findViews() {
        setmTopTitle("身体指标说明");
        getConfig();
    }

    public void getConfig() {
        CoolHttp.BASE(new GetRequest(ConstsUrl.getConfig)
                .addParam("type","4")
                )
                .request(new ACallback<BaseResulty<GetConfigBean>>() {
                    @Override
                    public void onSuccess(BaseResulty<GetConfigBean> data) {
                        CoolLogTrace.i("request onSuccess!");
                        // The dialog is hidden before the null and code checks, so it is dismissed
                        // on every success-callback path.
                        CoolPublicMethod.hideProgressDialog();
                        // A null result ends the callback without any error report or text change.
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == ResponseCode.HTTP_SUCCESS) {
                            tvContent.setText(data.getData().getConfigValue());
                        } else {
                            // The server answered, but with a non-success code; its own code and
                            // message are passed on.
                            resultCode(BodyDataInfoTipsActivity.this, data.getCode(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errorMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errorMsg);
                        // Transport-level failures go to the same resultCode handler, using the
                        // error code from the HTTP layer.
                        resultCode(BodyDataInfoTipsActivity.this, errCode, errorMsg);

                    }

                });
    }
}
