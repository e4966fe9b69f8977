/*
 * Lets the user edit either the signed-in account's profile or a visitor record, then sends the
 * changes to the server. On the first resume the code fills the views and the fields from the
 * stored "user" JSON, or from the visitor record when one with an id is present. Each picker in
 * onViewClicked writes a label and its matching field together, so submitting reads the fields and
 * never parses the labels back. A chosen photo is uploaded at once, and the returned URL replaces
 * headUrl before submit. Submit posts to the visitor or the user endpoint, then on success saves
 * or refreshes the data and finishes.
 */
package com.ixviro.app.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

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
import com.dramero.lzccommon.network.http.request.UploadRequest;
import com.dramero.lzccommon.permission.PermissionsActivity;
import com.dramero.lzccommon.permission.PermissionsChecker;
import com.dramero.lzccommon.photo.com.PhotoPicker;
import com.dramero.lzccommon.utils.CoolDateUtil;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.utils.PickUtil;
import com.dramero.lzccommon.view.pickview.TimePickerView;
import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.dramero.lzccommon.vo.ResponseCode;
import com.dramero.lzccommon.vo.TypeBean;
import com.ixviro.app.R;
import com.ixviro.app.bean.AddVisitorBean;
import com.ixviro.app.bean.GetCareerListBean;
import com.ixviro.app.bean.GetVisitorListBean;
import com.ixviro.app.bean.RefreshUserInfoEvent;
import com.ixviro.app.bean.RegisterBean;
import com.ixviro.app.bean.UpdateUserInfoBean;
import com.ixviro.app.common.ConstsUrl;
import com.ixviro.app.request.UpdateUserInfoRequest;
import com.ixviro.app.request.UpdateVisitorRequest;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * getVisotor, getUserInfo, resultCode and GetCurrentUserInfo are not declared here and come from
 * QLBaseActivity's chain.
 */
public class EditInfoActivity extends QLBaseActivity {

    @BindView(R.id.img_set)
    ImageView imgSet;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.img_head)
    CoolCircleImageView imgHead;
    @BindView(R.id.tv_nick_name)
    EditText tvNickName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_career)
    TextView tvCareer;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.linear_age)
    LinearLayout linearAge;
    @BindView(R.id.linear_user)
    LinearLayout linearUser;
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    /**
     * Holds a yyyy-MM-dd date. The date picker opens on it, and UpdateUserInfo appends a midnight
     * time to it.
     */
    private String birthday="1990-01-01";
    /**
     * Occupation id, taken from the stored user or from the id of the picked career item.
     */
    private int ocpId;
    /**
     * Height in centimetres. 0 counts as unset, and then the height picker opens at a gender-based
     * start.
     */
    private int height;
    /**
     * Held as a string because stored weights are joined with "". Double.valueOf parses it for the
     * picker start and for the visitor request.
     */
    private String weight;
    /**
     * Stored as 1 or 0 in the picker ids. 1 shows 男 and any other value shows 女.
     */
    private int gender;
    /**
     * The head image URL sent on submit. An upload response replaces it.
     */
    private String headUrl;
    /**
     * Age in years. Only the visitor form shows or sends it.
     */
    private int age;

    /**
     * "province-city-district" text built by the district picker, which showDistrictPicker splits
     * back apart.
     */
    private String addressInfo;
    /**
     * These three hold the ids of the province, city and district picked, in that order. They are
     * sent with the account update.
     */
    private String areaCode;
    private String areaCodeCity;
    private String areaCodeArea;
    private CityPickerView mPicker = new CityPickerView();//省市区三级联动控件对象
    /**
     * Kept as a field so each menu button's listener can dismiss the window that showPhotoPop
     * created.
     */
    private PopupWindow pop;
    /**
     * Set once the views and fields are filled from storage, so a later resume keeps the edits.
     */
    private boolean loaded;

    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * onActivityResult uses this value to tell the permission screen's result apart from the photo
     * picker's.
     */
    private static final int REQUEST_CODE = 0; // 请求码
    // 所需的全部权限
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        ButterKnife.bind(this);

        //初始化省市区三级联动控件
        mPicker.init(this);

        findViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fills the views and fields from storage on the first resume only. The return from the
        // permission screen and the photo picker keeps the unsaved choices and the new photo.
        if(loaded){
            return;
        }
        loaded=true;
        // Account branch: used when no visitor record with a nonzero id exists.
        if(getVisotor()==null||getVisotor().getId()==0) {
            // Rebuilds the account from the JSON saved under "user".
            RegisterBean registerBean = new Gson().fromJson(CoolSPUtil.getDataFromLoacl(this, "user"), RegisterBean.class);
            tvNickName.setText(registerBean.getNickname());
            tvGender.setText(registerBean.getGender() == 1 ? "男" : "女");
            tvHeight.setText(registerBean.getHeight() + "cm");
            tvWeight.setText(registerBean.getWeight() + "kg");
            // Keeps the first ten characters, the date part, e.g. "1990-05-12 00:00:00" becomes
            // "1990-05-12". This matches the picker's yyyy-MM-dd format and the " 00:00:00" that
            // UpdateUserInfo adds back.
            tvBirthday.setText(registerBean.getBirthdayTime().substring(0, 10));
            tvCareer.setText(registerBean.getOccupationName());
            tvDistrict.setText(registerBean.getAddressInfo());
            CoolGlideUtil.urlInto(this, registerBean.getHeadImg(), imgHead);
            // The account form hides the age row and shows the rows only an account has: birthday,
            // career and district.
            linearAge.setVisibility(View.GONE);
            linearUser.setVisibility(View.VISIBLE);
            birthday=registerBean.getBirthdayTime().substring(0, 10);
            ocpId=registerBean.getOccupationId();
            gender=registerBean.getGender();
            headUrl=registerBean.getHeadImg();
            height=registerBean.getHeight();
            // Joining with "" turns the stored weight into the string form that the weight picker
            // and the requests parse.
            weight=registerBean.getWeight()+"";
            addressInfo=registerBean.getAddressInfo();
            areaCode=registerBean.getAreaCode();
            areaCodeCity=registerBean.getAreaCodeCity();
            areaCodeArea=registerBean.getAreaCodeArea();
        }else{
            // Visitor branch: birthday, career and district are not filled, so those fields keep
            // their defaults.
            tvNickName.setText(getVisotor().getNickname());
            tvGender.setText(getVisotor().getGender() == 1 ? "男" : "女");
            tvHeight.setText(getVisotor().getHeight() + "cm");
            tvWeight.setText(getVisotor().getWeight() + "kg");
            tvAge.setText(getVisotor().getAge() + "岁");
            CoolGlideUtil.urlInto(this, getVisotor().getHeadImg(), imgHead);
            linearAge.setVisibility(View.VISIBLE);
            linearUser.setVisibility(View.GONE);
            age=getVisotor().getAge();
            gender=getVisotor().getGender();
            headUrl=getVisotor().getHeadImg();
            height=getVisotor().getHeight();
            weight=getVisotor().getWeight()+"";
        }


    }

    @OnClick({R.id.img_head, R.id.img_set, R.id.tv_submit, R.id.tv_gender, R.id.tv_career, R.id.tv_birthday, R.id.tv_height, R.id.tv_weight, R.id.tv_district, R.id.tv_age})
    public void onViewClicked(View v) {
        // Start index for the wheel. The height and weight cases overwrite it before opening their
        // pickers.
        int position=0;
        switch (v.getId()) {
            case R.id.img_set:
                finish();
                break;
            case R.id.img_head:
                // Checked on every tap. When a permission is missing, the permission screen opens
                // and the menu appears only after it returns OK.
                mPermissionsChecker =  new PermissionsChecker(this);
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    startPermissionsActivity();
                    return;
                }
                showPhotoPop();
                break;
            case R.id.tv_submit:
                // Only the nickname is required. Every other value is sent as the fields hold it.
                if(TextUtils.isEmpty(tvNickName.getText().toString())){
                    CoolPublicMethod.Toast(this,"请输入昵称");
                }else{
                    // Visitor records with a positive id go to UpdateVisitor, and everything else
                    // updates the account.
                    if(getVisotor()!=null&&getVisotor().getId()>0){
                        UpdateVisitor();
                    }else{
                         UpdateUserInfo();
                    }
                }
                break;
            case R.id.tv_age:
                // Ages 0 to 99, so index equals age. The start index 20 selects "20岁", and the
                // type string holds the bare number that is parsed back into age.
                final ArrayList<TypeBean> ageList = new ArrayList<>();
                for (int i = 0; i < 100; i++) {
                    ageList.add(new TypeBean(i, i + "岁", i + ""));
                }
                PickUtil.alertBottomWheelOption(this, ageList, 20, new PickUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int position) {
                        tvAge.setText(ageList.get(position).getName() + "");
                        age = Integer.valueOf(ageList.get(position).getType());
                    }
                });
                break;
            case R.id.tv_gender:
                final ArrayList<TypeBean> genderList = new ArrayList<>();
                // Each item's id becomes the gender field: 0 for 女, 1 for 男.
                genderList.add(new TypeBean(0, "女", "女"));
                genderList.add(new TypeBean(1, "男", "男"));

                PickUtil.alertBottomWheelOption(this, genderList, new PickUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int position) {
                        tvGender.setText(genderList.get(position).getName());
                        gender = genderList.get(position).getId();
                    }
                });
                break;
            case R.id.tv_height:
                // The list runs from 150 to 229 cm, so index = cm − 150. The default start is 20
                // (170 cm) for 男 and 10 (160 cm) otherwise, and a stored height overrides it, e.g.
                // 175 gives 25.
                if (TextUtils.equals(tvGender.getText().toString(), "男")) {
                    position = 20;
                } else {
                    position = 10;
                }
                if (height != 0)
                    position = height - 150;
                final ArrayList<TypeBean> heightList = new ArrayList<>();
                for (int i = 150; i < 230; i++) {
                    heightList.add(new TypeBean(i, i + "cm", i + ""));
                }
                PickUtil.alertBottomWheelOption(this, heightList, position, new PickUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int position) {
                        tvHeight.setText(heightList.get(position).getName() + "");
                        height = Integer.valueOf(heightList.get(position).getType());
                    }
                });
                break;
            case R.id.tv_weight:
                // The list runs from 20 to 149 kg, so index = kg − 20. The default start is 40 (60
                // kg) for 男 and 30 (50 kg) otherwise. A stored "65.5" gives (int) 45.5 = 45, which
                // selects 65 kg.
                if (TextUtils.equals(tvGender.getText().toString(), "男")) {
                    position = 40;
                } else {
                    position = 30;
                }
                if(Double.valueOf(weight)!=0)
                    position = (int) (Double.valueOf(weight) - 20);
                final ArrayList<TypeBean> weightList = new ArrayList<>();
                for (int i = 20; i < 150; i++) {
                    weightList.add(new TypeBean(i, i + "kg", i + ""));
                }
                PickUtil.alertBottomWheelOption(this, weightList, position, new PickUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int position) {
                        tvWeight.setText(weightList.get(position).getName());
                        // After picking, weight becomes a whole-number string such as "65".
                        weight = weightList.get(position).getType();
                    }
                });
                break;
            case R.id.tv_birthday:
                // Opens on the current birthday and returns the new date as yyyy-MM-dd text, which
                // goes into both the label and the field.
                PickUtil.alertTimerPicker(this, TimePickerView.Type.YEAR_MONTH_DAY, CoolDateUtil.formatStrDate(birthday), "yyyy-MM-dd", new PickUtil.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String date) {
                        tvBirthday.setText(date);
                        birthday=date;
                    }
                });
                break;
            case R.id.tv_career:
                // Fetches the career list on every tap. The picker opens only after the response
                // arrives.
                getCareerList();
                break;
            case R.id.tv_district:
                showDistrictPicker();
                break;
        }
    }

    //展示省市区三级联动数据选择器
    private void showDistrictPicker() {
        CityConfig cityConfig = new CityConfig.Builder().build();
        // An empty label means nothing is chosen yet, so the wheels start on fixed default names.
        if(TextUtils.isEmpty(tvDistrict.getText().toString())) {
            cityConfig.setDefaultProvinceName("北京市");
            cityConfig.setDefaultCityName("北京市");
            cityConfig.setDefaultDistrict("昌平区");
        }else{
            // Expects the "province-city-district" form built in onSelected below. A level that
            // is left out keeps the picker's default.
            String[] areas=tvDistrict.getText().toString().split("-");
            cityConfig.setDefaultProvinceName(areas[0]);
            if (areas.length > 1) cityConfig.setDefaultCityName(areas[1]);
            if (areas.length > 2) cityConfig.setDefaultDistrict(areas[2]);
        }
        cityConfig.setTitleBackgroundColorStr("#FFFFFF");//标题的背景颜色
        cityConfig.setProvinceCyclic(false);//省份wheelView是否循环滚动
        cityConfig.setCityCyclic(false);//城市wheelView是否循环滚动
        cityConfig.setDistrictCyclic(false);//区县wheelView是否循环滚动
        // A zero line height and a fully transparent line colour hide the picker's middle divider.
        cityConfig.setLineHeigh(0);
        cityConfig.setLineColor("#00000000");//中间线的颜色
        cityConfig.setVisibleItems(5);//设置可见的条目数量

        // The config is set before showCityPicker so the wheels open on the defaults chosen above.
        mPicker.setConfig(cityConfig);

        mPicker.showCityPicker();

        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                StringBuilder sb = new StringBuilder();
                // Each non-null level sets its code and adds its name, joined with "-". Three
                // levels give "A-B-C", which the split above reads back.
                if (province != null) {
                    areaCode=province.getId();
                    sb.append(province.getName());
                }
                if (city != null) {
                    areaCodeCity=city.getId();
                    sb.append("-");
                    sb.append(city.getName());
                }

                if (district != null) {
                    areaCodeArea=district.getId();
                    sb.append("-");
                    sb.append(district.getName());
                }
                addressInfo=sb.toString();
                tvDistrict.setText(addressInfo);

            }
            @Override
            public void onCancel() {
            }
        });
    }

    //启动申请权限界面
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored, so cancelling the permission screen or the picker
        // leaves everything unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE://权限设置返回
                    showPhotoPop();
                    break;
                case PhotoPicker.REQUEST_CODE://拍照或选图返回
                    // The picker returns a local file path. It is shown right away, then uploaded
                    // to get a URL.
                    String path = data.getStringExtra(PhotoPicker.KEY_CAMEAR_PATH);
                    CoolGlideUtil.FileInto(this, path, imgHead);
                    UpdateAvatar(path);
                    break;
            }
        }
    }

    public void showPhotoPop() {
        // Each call inflates a new menu and replaces pop with a new window.
        View inflate = getLayoutInflater().inflate(R.layout.pop_select_photos, null);
        LinearLayout linearLayout = inflate.findViewById(R.id.parent);
        TextView tvCamera = inflate.findViewById(R.id.tv_camera);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        TextView tvPhoto = inflate.findViewById(R.id.tv_photo);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                // Opens the camera and crops the photo to a 1:1 square.
                PhotoPicker.builder().setOpenCamera(true).setCrop(true).setCropXY(1, 1).start(EditInfoActivity.this);
            }
        });
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                // Picks a single image from the gallery without a preview and crops it to 1:1.
                PhotoPicker.builder().setPhotoCount(1).setPreviewEnabled(false).setCrop(true).setCropXY(1, 1).start(EditInfoActivity.this);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        // The window covers the screen, so the parent layout catches taps outside the menu.
        pop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable window takes key input, so the back key reaches the popup while it shows.
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        // nsv only supplies the window token. Because the window is full-screen, the gravity
        // barely changes where it shows.
        pop.showAtLocation(nsv, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取职业列表
     */
    public void getCareerList() {
        // Sends a GET for the careers. A null body is dropped, and a non-success code goes to the
        // inherited resultCode handler.
        CoolHttp.BASE(new GetRequest(ConstsUrl.getCareerList)).request(new ACallback<GetCareerListBean>() {
            @Override
            public void onSuccess(GetCareerListBean data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == ResponseCode.HTTP_SUCCESS) {
                    final ArrayList<TypeBean> careerList = new ArrayList<>();
                    for (int i = 0; i < data.getData().size(); i++) {
                        // Maps each item to a TypeBean with its id and occupation name. The item's
                        // weight is put in the type string.
                        careerList.add(new TypeBean(data.getData().get(i).getId(), data.getData().get(i).getOccupation(), data.getData().get(i).getWeight() + ""));
                    }
                    PickUtil.alertBottomWheelOption(EditInfoActivity.this, careerList, new PickUtil.OnWheelViewClick() {
                        @Override
                        public void onClick(View view, int position) {
                            tvCareer.setText(careerList.get(position).getName());
                            // The picked item's id becomes ocpId, which is sent with the next
                            // account update.
                            ocpId = careerList.get(position).getId();

                        }
                    });

                } else {
                    resultCode(EditInfoActivity.this, data.getCode(), data.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errorMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errorMsg);
                resultCode(EditInfoActivity.this, errCode, errorMsg);
            }
        });
    }

    /**
     * 更新用户信息
     */
    public void UpdateUserInfo() {
        // Builds the request from the fields set by the pickers. Of the views, only the nickname
        // is read.
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.setUserId(getUserInfo().getId());

        request.setType(3);
        request.setGender(gender);
        // The server takes a full date-time, so midnight is appended, e.g. "1990-05-12 00:00:00".
        request.setBirthdayTime(birthday+" 00:00:00");
        request.setOccupationId(ocpId);
        request.setHeight(height);
        request.setNickname(tvNickName.getText().toString());
        request.setHeadImg(headUrl);
        request.setWeight(weight);

        request.setAreaCode(areaCode);
        request.setAreaCodeCity(areaCodeCity);
        request.setAreaCodeArea(areaCodeArea);
        request.setAddressInfo(addressInfo);

        // Posts the request serialised as JSON, and the callback handles both the code and
        // transport failures.
        CoolHttp.BASE(new PostRequest(ConstsUrl.UpdateUserInfo).setJson(GsonUtil.gson().toJson(request))).request(new ACallback<BaseResulty<UpdateUserInfoBean>>() {
            @Override
            public void onSuccess(BaseResulty<UpdateUserInfoBean> data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == ResponseCode.HTTP_SUCCESS) {

                    CoolPublicMethod.Toast(EditInfoActivity.this, data.getMessage());
                    // The account is reloaded only if a stored "user" string exists. Then
                    // subscribers are told to refresh and the screen closes.
                    String user=CoolSPUtil.getDataFromLoacl(EditInfoActivity.this,"user");
                    if(!TextUtils.isEmpty(user))
                        GetCurrentUserInfo(getUserInfo().getId()+"");
                    EventBus.getDefault().post(new RefreshUserInfoEvent(true));
                    finish();

                } else {
                    resultCode(EditInfoActivity.this, data.getCode(), data.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errorMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errorMsg);
                resultCode(EditInfoActivity.this, errCode, errorMsg);
            }
        });
    }

    /**
     * 上传头像
     */
    public void UpdateAvatar(String path) {
        // Uploads the file as multipart under the key "file".
        CoolHttp.BASE(new UploadRequest(ConstsUrl.UpLoadImg).addFile("file", new File(path)))
                .request(new ACallback<BaseResulty>() {
                    @Override
                    public void onSuccess(BaseResulty data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == ResponseCode.HTTP_SUCCESS) {

                            // The response's message field carries the new image URL. It becomes
                            // headUrl, so the next submit sends it. On failure headUrl keeps its
                            // old value, even though the view shows the local file.
                            headUrl=data.getMessage();
                            CoolGlideUtil.urlInto(EditInfoActivity.this,headUrl,imgHead);
                        } else {
                            resultCode(EditInfoActivity.this, data.getCode(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errorMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errorMsg);
                        resultCode(EditInfoActivity.this, errCode, errorMsg);
                    }
                });
    }

    /**
     * 更新访客信息
     */
    public void UpdateVisitor() {
        UpdateVisitorRequest request = new UpdateVisitorRequest();
        // The id and phone come from the stored visitor record. Every other value comes from the
        // fields and the nickname view.
        request.setId(getVisotor().getId());
        request.setUserId(getUserInfo().getId());
        request.setPhone(getVisotor().getPhone());
        request.setNickname(tvNickName.getText().toString());

        // The weight string is parsed to a double here. The age field is sent as text.
        request.setWeight(Double.valueOf(weight));
        request.setHeadImg(headUrl);
        request.setAge(age+"");
        request.setHeight(height);
        request.setGender(gender);

        CoolHttp.BASE(new PostRequest(ConstsUrl.UpdateVisitor).setJson(GsonUtil.gson().toJson(request)))
                .request(new ACallback<BaseResulty<AddVisitorBean>>() {
                    @Override
                    public void onSuccess(BaseResulty<AddVisitorBean> data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == ResponseCode.HTTP_SUCCESS) {
                            // On success, copies the sent values into the visitor record, saves it
                            // as JSON under "vistor", and closes the screen.
                            GetVisitorListBean.DataBean dataBean=getVisotor();
                            dataBean.setId(getVisotor().getId());
                            dataBean.setUserId(getUserInfo().getId());
                            dataBean.setPhone(getVisotor().getPhone());
                            dataBean.setNickname(tvNickName.getText().toString());

                            dataBean.setWeight(Double.valueOf(weight));
                            dataBean.setHeadImg(headUrl);
                            dataBean.setAge(age);
                            dataBean.setHeight(height);
                            dataBean.setGender(gender);
                            CoolSPUtil.insertDataToLoacl(EditInfoActivity.this,"vistor",new Gson().toJson(dataBean));
                            finish();
                        } else {
                            resultCode(EditInfoActivity.this, data.getCode(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errorMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errorMsg);
                        resultCode(EditInfoActivity.this, errCode, errorMsg);
                    }
                });
    }

    private void findViews() {
    }
    
}
