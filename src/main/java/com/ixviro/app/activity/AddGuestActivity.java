/*
 * Lets the user add a new visitor or edit an existing one on a single form. A serialized
 * GetVisitorListBean.DataBean passed in the intent extra "bean" selects edit mode, and findViews
 * prefills the fields from it. Without that extra the form starts empty. Submitting validates the
 * fields in a fixed order, then calls UpdateVisitor when dataBean is set and AddVisitor otherwise.
 * Each path posts a JSON request and closes the screen on a success code; failures go to
 * resultCode.
 */
package com.ixviro.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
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
import com.dramero.lzccommon.vo.ResponseCode;
import com.ixviro.app.R;
import com.ixviro.app.bean.AddVisitorBean;
import com.ixviro.app.bean.GetVisitorListBean;
import com.ixviro.app.common.ConstsUrl;
import com.ixviro.app.request.AddVisitorRequest;
import com.ixviro.app.request.UpdateVisitorRequest;

public class AddGuestActivity extends QLBaseActivity {

    @BindView(R.id.rdbg_men)
    RadioButton rdbgMen;
    @BindView(R.id.rdbg_women)
    RadioButton rdbgWomen;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * This field is null in add mode. It is set once in onCreate and read by findViews,
     * onViewClicked and UpdateVisitor.
     */
    private GetVisitorListBean.DataBean dataBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_guest);
        ButterKnife.bind(this);
        // The extra has to be read before findViews, because findViews chooses the title and the
        // prefill from it.
        dataBean = (GetVisitorListBean.DataBean) getIntent().getSerializableExtra("bean");
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        finish();
    }

    private void findViews() {
        if (dataBean != null) {
            setmTopTitle("编辑访客");
            etNickName.setText(dataBean.getNickname());
            // Age and height are numbers in the bean. Appending "" turns them into text, so an age
            // of 30 shows as "30".
            etAge.setText(dataBean.getAge() + "");
            etPhone.setText(dataBean.getPhone());
            etHeight.setText(dataBean.getHeight() + "");

            // Gender 1 checks the men button, any other value the women button.
            rdbgMen.setChecked(dataBean.getGender() == 1 ? true : false);
            rdbgWomen.setChecked(dataBean.getGender() != 1);
        } else {
            setmTopTitle("新增访客");
        }

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // The checks run in order, and only the first failing one shows its toast before
        // returning. Phone is not among them, so it may be sent empty.
        if (TextUtils.isEmpty(etNickName.getText().toString())) {
            CoolPublicMethod.Toast(this, "请输入昵称");
            return;
        } else if (TextUtils.isEmpty(etAge.getText().toString())) {
            CoolPublicMethod.Toast(this, "请输入年龄");
            return;
        } else if (TextUtils.isEmpty(etHeight.getText().toString())) {
            CoolPublicMethod.Toast(this, "请输入身高");
            return;
        }  else if (!rdbgMen.isChecked() && !rdbgWomen.isChecked()) {
            CoolPublicMethod.Toast(this, "请选择您的性别");
            return;
        }
        // dataBean being present is the only thing that decides between update and add.
        if(dataBean != null){
            UpdateVisitor();
        }else {
            AddVisitor();
        }

    }

    /**
     * Builds the add request from the current user's id and the form text. Age and height are sent
     * as the strings typed, then serialized with Gson and posted.
     */
    public void AddVisitor() {
        AddVisitorRequest addVisitorRequest = new AddVisitorRequest();
        addVisitorRequest.setUserId(getUserInfo().getId());
        addVisitorRequest.setPhone(etPhone.getText().toString());
        addVisitorRequest.setNickname(etNickName.getText().toString());
        addVisitorRequest.setAge(etAge.getText().toString());
        addVisitorRequest.setHeight(etHeight.getText().toString());
        // Gender is encoded as 1 when the men button is checked and 0 otherwise.
        addVisitorRequest.setGender(rdbgMen.isChecked() ? 1 : 0);
        CoolHttp.BASE(new PostRequest(ConstsUrl.AddVisitor)
                .setJson(GsonUtil.gson().toJson(addVisitorRequest)))
                .request(new ACallback<BaseResulty<AddVisitorBean>>() {
                    @Override
                    public void onSuccess(BaseResulty<AddVisitorBean> bean) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (bean == null) {
                            return;
                        }
                        // A successful add closes the form. Nothing is passed back to the screen
                        // that opened it.
                        if (bean.getCode() == ResponseCode.HTTP_SUCCESS) {
                            finish();
                        } else {
                            resultCode(AddGuestActivity.this, bean.getCode(), bean.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                        resultCode(AddGuestActivity.this, errorCode, errorMsg);
                    }
                });

    }

    /**
     * Sends the edited visitor under the id from dataBean. Fields the form does not show are
     * copied from dataBean, so they are resent as they were.
     */
    public void UpdateVisitor() {
        UpdateVisitorRequest updateVisitorRequest = new UpdateVisitorRequest();
        updateVisitorRequest.setId(dataBean.getId());
        updateVisitorRequest.setUserId(getUserInfo().getId());
        updateVisitorRequest.setPhone(etPhone.getText().toString());
        updateVisitorRequest.setNickname(etNickName.getText().toString());
        // Weight and head image are not on this form, so their stored values are carried over
        // unchanged.
        updateVisitorRequest.setWeight(dataBean.getWeight());
        updateVisitorRequest.setHeadImg(dataBean.getHeadImg());
        updateVisitorRequest.setAge(etAge.getText().toString());
        // Unlike AddVisitor, height is parsed here into an Integer; for example, the text "175" is
        // sent as 175.
        updateVisitorRequest.setHeight(Integer.valueOf(etHeight.getText().toString()));
        updateVisitorRequest.setGender(rdbgMen.isChecked() ? 1 : 0);
        CoolHttp.BASE(new PostRequest(ConstsUrl.UpdateVisitor)
                .setJson(GsonUtil.gson().toJson(updateVisitorRequest)))
                .request(new ACallback<BaseResulty<AddVisitorBean>>() {
                    @Override
                    public void onSuccess(BaseResulty<AddVisitorBean> bean) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCode() == ResponseCode.HTTP_SUCCESS) {
                            finish();
                        } else {
                            resultCode(AddGuestActivity.this, bean.getCode(), bean.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                        resultCode(AddGuestActivity.this, errorCode, errorMsg);
                    }
                });

    }
}
