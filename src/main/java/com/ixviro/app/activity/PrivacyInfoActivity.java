/*
 * Displays a text document fetched from the server. onCreate sets the layout, binds the single
 * text view and sets the title, then findViews starts one request for the config entry of type
 * "5". On success the returned config value is put into the text view as plain text; a non-success
 * code or a transport failure is passed to resultCode, and the progress dialog is hidden in every
 * callback path.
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

public class PrivacyInfoActivity extends QLBaseActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_privacy_info);
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    private void findViews() {
        setmTopTitle("轻啦用户协议");

        // The request starts from findViews, so it runs once per activity creation, not on every
        // resume.
        getConfig();
    }

    public void getConfig() {
        // The type is sent as the string "5", and the server uses it to choose which config entry
        // to return.
        GetRequest request = new GetRequest(ConstsUrl.getConfig).addParam("type", "5");
        CoolHttp.BASE(request)
                .request(new ACallback<BaseResulty<GetConfigBean>>() {
                    @Override
                    public void onSuccess(BaseResulty<GetConfigBean> getConfigBeanBaseResulty) {
                        CoolLogTrace.i("request onSuccess!");
                        // Hidden before the null check, so an empty response does not leave the
                        // dialog showing.
                        CoolPublicMethod.hideProgressDialog();
                        if (getConfigBeanBaseResulty == null) {
                            return;
                        }
                        if (getConfigBeanBaseResulty.getCode() == ResponseCode.HTTP_SUCCESS) {
                            // The config value is shown unchanged; the text view performs no
                            // formatting or markup parsing.
                            tvContent.setText(getConfigBeanBaseResulty.getData().getConfigValue());
                        } else {
                            resultCode(PrivacyInfoActivity.this, getConfigBeanBaseResulty.getCode(), getConfigBeanBaseResulty.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errorMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errorMsg);
                        // Failures reuse the shared error handler with the HTTP layer's code and
                        // message.
                        resultCode(PrivacyInfoActivity.this, errCode, errorMsg);
                    }
                });
    }
}
