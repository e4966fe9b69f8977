/*
 * Collects the first part of the user's profile: gender, a birthday and a career. Tapping the
 * year, month or day field opens a date picker, which writes into birthday and the three labels.
 * Tapping the career field fetches the career list and opens a wheel picker, which sets tvCareer
 * and ocpId. Next validates career and gender, then posts them with the birthday; on a success
 * code it opens AddMyInfoTwoActivity. A LoginSuccessBean event closes this screen.
 */
package com.ixviro.app.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dramero.lzccommon.network.common.GsonUtil;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.mode.BaseResulty;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolDateUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.PickUtil;
import com.dramero.lzccommon.view.pickview.TimePickerView;
import com.dramero.lzccommon.vo.ResponseCode;
import com.dramero.lzccommon.vo.TypeBean;
import com.ixviro.app.R;
import com.ixviro.app.bean.GetCareerListBean;
import com.ixviro.app.bean.LoginSuccessBean;
import com.ixviro.app.bean.UpdateUserInfoBean;
import com.ixviro.app.common.ConstsUrl;
import com.ixviro.app.request.UpdateUserInfoRequest;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class AddMyInfoOneActivity extends QLBaseActivity {

    @BindView(R.id.rdbg_men)
    RadioButton rdbgMen;
    @BindView(R.id.rdbg_women)
    RadioButton rdbgWomen;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_career)
    TextView tvCareer;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * The picker starts from this date when nothing has been picked yet. The same value is sent if
     * the user never opens the picker.
     */
    private String birthday = "1990-01-01";
    /**
     * Holds the id of the career picked in the wheel. It stays 0 until a pick is made.
     */
    private int ocpId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_my_info_one);
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        finish();
    }

    private void findViews() {
        setmTopTitle("完善资料");
        // Underlines the career field and the three date fields.
        tvCareer.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvYear.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvMonth.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvDay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }


    @OnClick({R.id.tv_career, R.id.tv_year, R.id.tv_month, R.id.tv_day, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_career:
                getCareerList();
                break;
            case R.id.tv_year:
            case R.id.tv_month:
            case R.id.tv_day:
                // The three date fields share one picker, which opens at the current birthday in
                // yyyy-MM-dd form.
                PickUtil.alertTimerPicker(AddMyInfoOneActivity.this, TimePickerView.Type.YEAR_MONTH_DAY,
                        CoolDateUtil.formatStrDate(birthday), "yyyy-MM-dd", new PickUtil.TimerPickerCallBack() {
                            @Override
                            public void onTimeSelect(String time) {
                                // The picker returns yyyy-MM-dd, so fixed offsets split it. For
                                // example, "1995-07-23" gives "1995", "07" and "23", and the whole
                                // string becomes the new birthday.
                                tvYear.setText(time.substring(0, 4));
                                tvMonth.setText(time.substring(5, 7));
                                tvDay.setText(time.substring(8, 10));
                                birthday = time;
                            }
                        });
                break;
            case R.id.tv_next:
                // Next is only validated when tapped: career text must be non-empty and one gender
                // must be checked. The first failing check toasts and returns.
                if (TextUtils.isEmpty(tvCareer.getText().toString())) {
                    CoolPublicMethod.Toast(this, "请选择您的职业");
                    return;
                } else if (!rdbgMen.isChecked() && !rdbgWomen.isChecked()) {
                    CoolPublicMethod.Toast(this, "请选择您的性别");
                    return;
                }
                UpdateUserInfo();
                break;
        }
    }

    /**
     * Closes this screen whenever a LoginSuccessBean event is delivered to it.
     */
    @Subscribe
    public void onEventMainThread(LoginSuccessBean bean) {
        finish();
    }

    /**
     * Fetches careers on every tap, so the wheel always shows the list current on the server. The
     * response type here is GetCareerListBean itself rather than a BaseResulty wrapper.
     */
    public void getCareerList() {
        CoolHttp.BASE(new GetRequest(ConstsUrl.getCareerList))
                .request(new ACallback<GetCareerListBean>() {
                    @Override
                    public void onSuccess(GetCareerListBean bean) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCode() == ResponseCode.HTTP_SUCCESS) {
                            // Each career becomes a TypeBean holding its id, its occupation as the
                            // name, and its weight turned into a string. List order is kept, so a
                            // wheel position maps straight to an index.
                            ArrayList<TypeBean> mList = new ArrayList<>();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                mList.add(new TypeBean(bean.getData().get(i).getId(), bean.getData().get(i).getOccupation(),
                                        bean.getData().get(i).getWeight()+""));
                            }
                            PickUtil.alertBottomWheelOption(AddMyInfoOneActivity.this, mList, new PickUtil.OnWheelViewClick() {
                                @Override
                                public void onClick(View view, int postion) {
                                    tvCareer.setText(mList.get(postion).getName());
                                    // The label and ocpId are set together from the same entry, so
                                    // the id sent later matches the name shown.
                                    ocpId = mList.get(postion).getId();
                                }
                            });

                        } else {
                            resultCode(AddMyInfoOneActivity.this, bean.getCode(), bean.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                        resultCode(AddMyInfoOneActivity.this, errorCode, errorMsg);
                    }
                });



    }

    /**
     * Sends the profile update for the current user. Type is fixed at 1, gender is 1 for men and 0
     * otherwise, and ocpId comes from the career wheel.
     */
    public void UpdateUserInfo() {
        UpdateUserInfoRequest updateUserInfoRequest = new UpdateUserInfoRequest();
        updateUserInfoRequest.setUserId(getUserInfo().getId());
        updateUserInfoRequest.setType(1);
        updateUserInfoRequest.setGender(rdbgMen.isChecked() ? 1 : 0);
        // The birthday gets a midnight time appended, so "1995-07-23" is sent as "1995-07-23
        // 00:00:00".
        updateUserInfoRequest.setBirthdayTime(birthday + " 00:00:00");
        updateUserInfoRequest.setOccupationId(ocpId);
        CoolHttp.BASE(new PostRequest(ConstsUrl.UpdateUserInfo)
                .setJson(GsonUtil.gson().toJson(updateUserInfoRequest)))
                .request(new ACallback<BaseResulty<UpdateUserInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResulty<UpdateUserInfoBean> bean) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCode() == ResponseCode.HTTP_SUCCESS) {
                            // A success code moves on to AddMyInfoTwoActivity. This screen stays
                            // open underneath, until a LoginSuccessBean event finishes it.
                            startActivity(AddMyInfoTwoActivity.class);
                        } else {
                            resultCode(AddMyInfoOneActivity.this, bean.getCode(), bean.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                        resultCode(AddMyInfoOneActivity.this, errorCode, errorMsg);
                    }
                });

    }
}
