/*
 * Drives the second profile step: three pickers fill the height, weight and area labels and record
 * the picked values in fields, and the next button checks the labels before sending those fields.
 * The height and weight wheels are rebuilt on each tap from fixed ranges and open on a
 * gender-based default or on the last pick. The area wheel reopens on the text it last wrote.
 * Sending chains two requests: the profile update, then the user fetch, which runs only after the
 * update returns a success code. A non-success code or a failure from either request goes to
 * resultCode.
 */
package com.ixviro.app.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.dramero.lzccommon.network.common.GsonUtil;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.mode.BaseResulty;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.utils.PickUtil;
import com.dramero.lzccommon.vo.ResponseCode;
import com.dramero.lzccommon.vo.TypeBean;
import com.ixviro.app.R;
import com.ixviro.app.bean.LoginSuccessBean;
import com.ixviro.app.bean.RegisterBean;
import com.ixviro.app.bean.UpdateUserInfoBean;
import com.ixviro.app.common.ConstsUrl;
import com.ixviro.app.request.UpdateUserInfoRequest;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Second profile step. It collects height, weight and area, sends them as an update of type 2,
 * then reloads the user record, stores it and opens HomeActivity.
 */
public class AddMyInfoTwoActivity extends QLBaseActivity {

    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * onCreate must call init(this) on this picker before showAreaPicker configures and shows it.
     */
    private CityPickerView mPicker = new CityPickerView();

    /**
     * Centimetres from the last height pick. 0 means none yet, which makes the wheel fall back to
     * the gender default.
     */
    private int height;
    /**
     * Kilograms as the picked item's type string, e.g. "65". It is null until a weight is picked
     * and is sent as is in the update.
     */
    private String weight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_my_info_two);
        ButterKnife.bind(this);
        //预先加载仿iOS滚轮实现的全部数据
        mPicker.init(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        finish();
    }

    private void findViews() {
        setmTopTitle("完善资料");
        tvHeight.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvWeight.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvArea.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick({R.id.tv_height, R.id.tv_weight, R.id.tv_area, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_height:
                int heightIndex;
                // The list starts at 150 cm, so index 20 is 170 cm and the other default, index
                // 10, is 160 cm.
                if (getUserInfo().getGender() == 1) {//男默认170
                    heightIndex = 20;
                } else {
                    heightIndex = 10;
                }

                // A previous pick reopens the wheel on it: height 175 gives index 175 - 150 = 25.
                if (height != 0) {
                    heightIndex = height - 150;
                }
                TypeBean heightBean;
                ArrayList<TypeBean> heightList = new ArrayList<>();
                // Skipping i below 150 leaves 80 entries, 150 to 229 cm, so a list index equals
                // height minus 150.
                for (int i = 0; i < 230; i++) {
                    if (i < 150) {
                        continue;
                    }
                    heightBean = new TypeBean(i, i + "cm", "" + i);
                    heightList.add(heightBean);
                }
                PickUtil.alertBottomWheelOption(AddMyInfoTwoActivity.this, heightList, heightIndex, new PickUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int position) {
                        tvHeight.setText("" + heightList.get(position).getName());
                        // The type string holds the plain number ("" + i), so it parses back to
                        // centimetres, while the label shows the name with "cm".
                        height = Integer.valueOf(heightList.get(position).getType());
                    }
                });
                break;
            case R.id.tv_weight:
                int weightIndex;
                // The list starts at 20 kg, so index 40 is 60 kg and index 30 is 50 kg.
                if (getUserInfo().getGender() == 1) {//男默认60
                    weightIndex = 40;
                } else {
                    weightIndex = 30;
                }

                // A stored weight such as "65" reopens at index 45. The cast drops any fraction.
                if (!TextUtils.isEmpty(weight) && Double.valueOf(weight) != 0) {
                    weightIndex = (int) (Double.valueOf(weight) - 20);
                }
                TypeBean weightBean;
                ArrayList<TypeBean> weightList = new ArrayList<>();
                // Keeps 20 to 149 kg, 130 entries, so a list index equals weight minus 20.
                for (int i = 0; i < 150; i++) {
                    if (i < 20) {
                        continue;
                    }
                    weightBean = new TypeBean(i, i + "kg", "" + i);
                    weightList.add(weightBean);
                }
                PickUtil.alertBottomWheelOption(AddMyInfoTwoActivity.this, weightList, weightIndex, new PickUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int position) {
                        tvWeight.setText(weightList.get(position).getName());
                        weight = weightList.get(position).getType();
                    }
                });
                break;
            case R.id.tv_area:
                showAreaPicker();
                break;
            case R.id.tv_next:
                // Validation reads the labels that the picker callbacks fill, not the fields, and
                // checks height, weight and area in that order. The first empty one shows its
                // toast and stops the send.
                if (TextUtils.isEmpty(tvHeight.getText().toString())) {
                    CoolPublicMethod.Toast(this, "请选择您的身高");
                    return;
                }
                if (TextUtils.isEmpty(tvWeight.getText().toString())) {
                    CoolPublicMethod.Toast(this, "请选择您的体重");
                    return;
                }
                if (TextUtils.isEmpty(tvArea.getText().toString())) {
                    CoolPublicMethod.Toast(this, "请选择所在的区域");
                    return;
                }

                UpdateUserInfo();
                break;

        }
    }

    /**
     * Set in onSelected from the picker's ids. Each is overwritten only when the picker reports
     * that level, and all four go into the update request.
     */
    private String areaCode;
    private String areaCodeCity;
    private String areaCodeArea;
    private String addressInfo;

    /**
     * With no area chosen yet, the wheel opens on a fixed default. Otherwise the shown text is
     * split on "-" to restore the previous pick, in the province-city-district format written in
     * onSelected; a level that onSelected left out keeps the picker's default.
     */
    private void showAreaPicker() {
        // Built fresh on each tap, so the defaults chosen below apply only to this showing.
        CityConfig cityConfig = new CityConfig.Builder().build();
        if (TextUtils.isEmpty(tvArea.getText().toString())) {
            cityConfig.setDefaultProvinceName("北京市");
            cityConfig.setDefaultCityName("北京市");
            cityConfig.setDefaultDistrict("昌平区");
        } else {
            // Text "A-B-C" splits into province A, city B and district C. Fewer parts set only the
            // leading levels.
            String[] arr = tvArea.getText().toString().split("-");
            cityConfig.setDefaultProvinceName(arr[0]);
            if (arr.length > 1) cityConfig.setDefaultCityName(arr[1]);
            if (arr.length > 2) cityConfig.setDefaultDistrict(arr[2]);
        }

        cityConfig.setTitleBackgroundColorStr("#FFFFFF");
        cityConfig.setProvinceCyclic(false);
        cityConfig.setCityCyclic(false);
        cityConfig.setDistrictCyclic(false);
        cityConfig.setLineHeigh(0);
        // The colour #00000000 has alpha 0, so any divider line drawn with it is invisible.
        cityConfig.setLineColor("#00000000");
        cityConfig.setVisibleItems(5);
        mPicker.setConfig(cityConfig);

        //显示
        mPicker.showCityPicker();

        // Each tap replaces the picker's listener with a new one, and the pick arrives through it
        // once the wheel is shown.
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Names are joined with "-" in province, city, district order, the same format
                // that the split above reads back.
                StringBuilder tip = new StringBuilder();
                //省份
                if (province != null) {
                    areaCode = province.getId();
                    tip.append(province.getName());
                }
                //城市
                if (city != null) {
                    areaCodeCity = city.getId();
                    tip.append("-" + city.getName());
                }
                //地区
                if (district != null) {
                    areaCodeArea = district.getId();
                    tip.append("-" + district.getName());
                }
                // The joined text is kept for the update request as well as shown.
                addressInfo = tip.toString();
                tvArea.setText(addressInfo);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Posts the collected fields as JSON with type 2. On a success code it chains into
     * GetRegistertUserInfo, so the record is refreshed only after the server accepts the update.
     */
    public void UpdateUserInfo(){
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.setUserId(getUserInfo().getId());
        request.setType(2);
        request.setHeight(height);
        request.setWeight(weight);
        request.setAreaCode(areaCode);
        request.setAreaCodeCity(areaCodeCity);
        request.setAreaCodeArea(areaCodeArea);
        request.setAddressInfo(addressInfo);

        CoolHttp.BASE(new PostRequest(ConstsUrl.UpdateUserInfo).setJson(GsonUtil.gson().toJson(request))
        ).request(new ACallback<BaseResulty<UpdateUserInfoBean>>() {
            @Override
            public void onSuccess(BaseResulty<UpdateUserInfoBean> data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                // A null body only hides the progress dialog. Nothing else happens, and next can
                // be tapped again.
                if (data == null) {
                    return;
                }
                if (data.getCode() == ResponseCode.HTTP_SUCCESS){
                    // The id becomes a string because GetRegistertUserInfo appends it to the
                    // request URL.
                    GetRegistertUserInfo(""+getUserInfo().getId());
                }else{
                    // Non-success codes and messages take the same resultCode path that onFail
                    // uses.
                    resultCode(AddMyInfoTwoActivity.this, data.getCode(), data.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                resultCode(AddMyInfoTwoActivity.this, errCode, errMsg);
            }
        });
    }

    /**
     * Fetches the user record by id. On code 0 it announces the login, saves the record as JSON
     * under "user", opens HomeActivity and closes this screen.
     */
    public void GetRegistertUserInfo(String id){

        // The id is appended directly to the GetUserInfo path; no separator is added here.
        CoolHttp.BASE(new GetRequest(ConstsUrl.GetUserInfo+id)
        ).request(new ACallback<BaseResulty<RegisterBean>>() {
            @Override
            public void onSuccess(BaseResulty<RegisterBean> data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == ResponseCode.HTTP_SUCCESS){
                    // Posted before this screen finishes. A subscriber such as BindActivity's
                    // onEventMainThread closes its own screen when it receives the event.
                    EventBus.getDefault().post(new LoginSuccessBean(true));
                    CoolSPUtil.insertDataToLoacl(AddMyInfoTwoActivity.this, "user", new Gson().toJson(data.getData()));
                    startActivity(HomeActivity.class);
                    finish();
                }else{
                    resultCode(AddMyInfoTwoActivity.this, data.getCode(), data.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                resultCode(AddMyInfoTwoActivity.this, errCode, errMsg);
            }
        });
    }
}
