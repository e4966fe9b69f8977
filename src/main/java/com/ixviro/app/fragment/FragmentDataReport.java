/*
 * Shows one body-composition report: the profile of the current visitor or of the logged-in user,
 * one weighing record with its weight change, ten measured values with level tags, and two photo
 * slots for that record. initView sizes the photo slots, fills the profile and starts
 * GetWeighingRecordList. That request's callback picks the record (the first one of the first date
 * group, or the one whose id equals the "cid" argument), keeps it in recordListBean and fills
 * every value. Tapping a value cell opens BodyDataActivity with that record. Tapping a photo slot
 * sets `right`, checks permissions and shows the picker popup. The picked path returns through
 * onActivityResult to UploadBodyImg, whose success stores the returned URL and calls
 * updateImgweighingRecord to attach it to the record.
 */
package com.ixviro.app.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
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
import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.dramero.lzccommon.vo.ResponseCode;
import com.ixviro.app.R;
import com.ixviro.app.activity.BodyDataActivity;
import com.ixviro.app.activity.BodyDataInfoTipsActivity;
import com.ixviro.app.activity.WeightCheckHistoryActivity;
import com.ixviro.app.bean.GetWeighingRecordListBean;
import com.ixviro.app.bean.RegisterBean;
import com.ixviro.app.common.ConstsUrl;
import com.ixviro.app.request.UpdateImgweighingRecordRequest;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * Built through getInstance with a Bundle that may carry an int "cid". When "cid" is absent or
 * zero, the fragment shows the first record from a short list page. Otherwise it shows the record
 * with that id from a longer page.
 */
public class FragmentDataReport extends BaseFragment {

    /**
     * Request code given to the permissions screen. Its case in onActivityResult opens the photo
     * popup, so it must stay distinct from the other codes handled there: 233,
     * PhotoPicker.REQUEST_CODE and 9999.
     */
    private static final int REQUEST_CODE = 0;

    /**
     * Camera and storage permissions. They are checked before the photo popup opens and handed to
     * the permissions screen when the check fails.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Created again on every photo slot tap, from the current activity.
     */
    private PermissionsChecker mPermissionsChecker;

    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.linear_data)
    LinearLayout linearData;
    @BindView(R.id.img_head)
    CoolCircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_gender)
    ImageView imgGender;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_last_weight)
    TextView tvLastWeight;
    @BindView(R.id.tv_before_tips)
    TextView tvBeforeTips;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_no_right)
    TextView tvNoRight;
    @BindView(R.id.tv_reload_right)
    TextView tvReloadRight;
    @BindView(R.id.rel_right)
    RelativeLayout relRight;
    @BindView(R.id.img_reverse)
    ImageView imgReverse;
    @BindView(R.id.tv_no_reverse)
    TextView tvNoReverse;
    @BindView(R.id.tv_reload_reverse)
    TextView tvReloadReverse;
    @BindView(R.id.rel_reverse)
    RelativeLayout relReverse;
    @BindView(R.id.rel_bmi)
    RelativeLayout relBmi;
    @BindView(R.id.tv_bmi_tag)
    TextView tvBmiTag;
    @BindView(R.id.tv_bmi_value)
    TextView tvBmiValue;
    @BindView(R.id.rel_tizhilv)
    RelativeLayout relTizhilv;
    @BindView(R.id.tv_tizhilv_tag)
    TextView tvTizhilvTag;
    @BindView(R.id.tv_tizhilv_value)
    TextView tvTizhilvValue;
    @BindView(R.id.rel_zhifang_grade)
    RelativeLayout relZhifangGrade;
    @BindView(R.id.tv_zhifang_grade_tag)
    TextView tvZhifangGradeTag;
    @BindView(R.id.tv_zhifang_grade_value)
    TextView tvZhifangGradeValue;
    @BindView(R.id.rel_jirouliang)
    RelativeLayout relJirouliang;
    @BindView(R.id.tv_jirouliang_tag)
    TextView tvJirouliangTag;
    @BindView(R.id.tv_jirouliang_value)
    TextView tvJirouliangValue;
    @BindView(R.id.rel_guliang)
    RelativeLayout relGuliang;
    @BindView(R.id.tv_guliang_tag)
    TextView tvGuliangTag;
    @BindView(R.id.tv_guliang_value)
    TextView tvGuliangValue;
    @BindView(R.id.rel_danbaizhi)
    RelativeLayout relDanbaizhi;
    @BindView(R.id.tv_danbaizhi_tag)
    TextView tvDanbaizhiTag;
    @BindView(R.id.tv_danbaizhi_value)
    TextView tvDanbaizhiValue;
    @BindView(R.id.rel_shuifen)
    RelativeLayout relShuifen;
    @BindView(R.id.tv_shuifen_tag)
    TextView tvShuifenTag;
    @BindView(R.id.tv_shuifen_value)
    TextView tvShuifenValue;
    @BindView(R.id.rel_pixia)
    RelativeLayout relPixia;
    @BindView(R.id.tv_pixia_tag)
    TextView tvPixiaTag;
    @BindView(R.id.tv_pixia_value)
    TextView tvPixiaValue;
    @BindView(R.id.rel_shengli)
    RelativeLayout relShengli;
    @BindView(R.id.tv_shengli_tag)
    TextView tvShengliTag;
    @BindView(R.id.tv_shengli_value)
    TextView tvShengliValue;
    @BindView(R.id.tv_body_info)
    TextView tvBodyInfo;
    @BindView(R.id.rel_jichu)
    RelativeLayout relJichu;
    @BindView(R.id.tv_jichu_tag)
    TextView tvJichuTag;
    @BindView(R.id.tv_jichu_value)
    TextView tvJichuValue;
    @BindView(R.id.linear_last)
    LinearLayout linearLast;
    @BindView(R.id.linear_right)
    LinearLayout linearRight;
    @BindView(R.id.linear_reverse)
    LinearLayout linearReverse;
    /**
     * Set to this in onCreate so the anonymous click listeners in showPhotoPop can start the
     * picker with this fragment, whose onActivityResult handles PhotoPicker.REQUEST_CODE and 233.
     */
    private FragmentDataReport fragmentDataReport;
    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * The latest photo popup. Every listener of the popup dismisses through this field, so a new
     * call to showPhotoPop replaces the popup they close.
     */
    private PopupWindow pop;
    /**
     * The record on screen. It is null until the list request finds one. Value cells and photo
     * slots ignore taps while it is null, and it travels to BodyDataActivity as the "bean" extra.
     */
    private GetWeighingRecordListBean.ContentBean.RecordListBean recordListBean;
    /**
     * Record id from the arguments, 0 when absent. It selects both the page size of the list
     * request and which record is shown.
     */
    private int cid;

    /**
     * The bundle becomes the fragment's arguments, which initView reads for "cid".
     */
    public static Fragment getInstance(Bundle bundle) {
        FragmentDataReport fragmentDataReport = new FragmentDataReport();
        fragmentDataReport.setArguments(bundle);
        return fragmentDataReport;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentDataReport = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_data, container, false);
        // Binding happens here, before onViewCreated, so every @BindView field is set by the time
        // initView uses it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * 加载视图
     */
    private void initView(View view) {
        // A missing "cid" reads as 0, which means "show the first record".
        cid = getArguments().getInt("cid", 0);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Screen metrics in pixels, used to size the two photo slots as squares.
        wm.getDefaultDisplay().getMetrics(metrics);

        ViewGroup.LayoutParams rightParams = relRight.getLayoutParams();
        // Each slot gets half of the screen width after 20dp is taken off. For example, a 1080 px
        // wide screen where dp2px(20) gives 60 px yields (1080 - 60) / 2 = 510 px for both the
        // width and the height.
        rightParams.width = (metrics.widthPixels - dp2px(20)) / 2;
        rightParams.height = (metrics.widthPixels - dp2px(20)) / 2;
        relRight.setLayoutParams(rightParams);

        ViewGroup.LayoutParams reverseParams = relReverse.getLayoutParams();
        reverseParams.width = (metrics.widthPixels - dp2px(20)) / 2;
        reverseParams.height = (metrics.widthPixels - dp2px(20)) / 2;
        relReverse.setLayoutParams(reverseParams);

        // One typeface loaded from the assets file "MEDIUM.TTF" is applied to the weight view, the
        // last-weight view and the ten value views.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "MEDIUM.TTF");
        tvWeight.setTypeface(font);
        tvLastWeight.setTypeface(font);
        tvBmiValue.setTypeface(font);
        tvTizhilvValue.setTypeface(font);
        tvZhifangGradeValue.setTypeface(font);
        tvJirouliangValue.setTypeface(font);
        tvGuliangValue.setTypeface(font);
        tvDanbaizhiValue.setTypeface(font);
        tvShuifenValue.setTypeface(font);
        tvPixiaValue.setTypeface(font);
        tvShengliValue.setTypeface(font);
        tvJichuValue.setTypeface(font);
        // Uses the same visitor test as GetWeighingRecordList, so the profile header and the
        // record belong to the same person.
        if (getVisotor() != null && getVisotor().getId() > 0) {
            tvName.setText(getVisotor().getNickname());
            // A gender of 0 shows the women icon, and any other value shows the men icon.
            if (getVisotor().getGender() == 0) {
                imgGender.setImageResource(R.mipmap.icon_women);
            } else {
                imgGender.setImageResource(R.mipmap.icon_men);
            }
            // A visitor's age comes straight from the visitor object, while the user's age is
            // worked out from the birthday by getAge.
            tvAge.setText(getVisotor().getAge() + "岁");
            tvHeight.setText(getVisotor().getHeight() + "cm");
            CoolGlideUtil.urlInto(getActivity(), getVisotor().getHeadImg(), imgHead);
        } else {
            Gson gosn = new Gson();
            // The logged-in user is read from local storage under the key "user" and parsed from
            // JSON into a RegisterBean.
            RegisterBean userInfo = gosn.fromJson(CoolSPUtil.getDataFromLoacl(getActivity(), "user"), RegisterBean.class);
            tvName.setText(userInfo.getNickname());
            if (userInfo.getGender() == 0) {
                imgGender.setImageResource(R.mipmap.icon_women);
            } else {
                imgGender.setImageResource(R.mipmap.icon_men);
            }
            tvAge.setText(getAge(userInfo.getBirthdayTime()) + "岁");
            tvHeight.setText(userInfo.getHeight() + "cm");
            CoolGlideUtil.urlInto(getActivity(), userInfo.getHeadImg(), imgHead);
        }
        // The record request starts after the profile is shown. The record and value views fill in
        // when its callback arrives.
        GetWeighingRecordList();
    }

    /**
     * Gives the age in whole years: the difference of the calendar years, minus one when today's
     * day-of-year is before the birthday's day-of-year. For example, for a birthday on day 232 of
     * a year 34 years ago and today being day 61, the result is 34 - 1 = 33. A null birthday
     * returns 0.
     */
    public int getAge(String birthDay) {
        Calendar cal = Calendar.getInstance();
        Calendar calNow = Calendar.getInstance();
        int age = 0;
        if (birthDay != null) {
            calNow.setTime(new Date());
            cal.setTime(CoolDateUtil.formatStrDateTime(birthDay));
            age = calNow.get(Calendar.YEAR) - cal.get(Calendar.YEAR);
            int nowDayOfYear = calNow.get(Calendar.DAY_OF_YEAR);
            int birthDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
            System.out.println("nowDayOfYear:" + nowDayOfYear + " bornDayOfYear:" + birthDayOfYear);
            // A birthday later in the year than today means this year's birthday has not been
            // reached yet.
            if (nowDayOfYear < birthDayOfYear) {
                age -= 1;
            }
        }
        return age;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. The list callback checks getView() so that it can skip a
        // response that arrives after this point.
        unbinder.unbind();
    }

    /**
     * Handles every tappable area. Share and body info work at any time. The value cells pass
     * "pos" 0 to 9, in the same order in which GetWeighingRecordList fills them: rel_bmi is 0 and
     * rel_jichu is 9. The value cells and both photo slots do nothing until a record is loaded.
     */
    @OnClick({R.id.tv_share, R.id.rel_tizhilv, R.id.rel_right, R.id.rel_reverse, R.id.tv_body_info, R.id.rel_bmi, R.id.rel_guliang
            , R.id.rel_jichu, R.id.rel_jirouliang, R.id.rel_pixia, R.id.rel_shengli, R.id.rel_shuifen
            , R.id.rel_danbaizhi, R.id.rel_zhifang_grade, R.id.linear_last})
    public void onViewClicked(View view) {
        // The bundle is built before the branch and always carries the record under "bean", even
        // when only the value cells use it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", recordListBean);
        switch (view.getId()) {
            case R.id.tv_share:
                // Hands linearData and the scroll view to initPopShare together with the share
                // title and text.
                initPopShare("http:ss", "我的健康报告-轻啦App", "快来看看我的健康报告", linearData, nsv);
                break;
            case R.id.tv_body_info:
                startActivity(BodyDataInfoTipsActivity.class);
                break;
            case R.id.rel_bmi:
                if (recordListBean == null) {
                    return;
                }
                bundle.putInt("pos", 0);
                startActivity(BodyDataActivity.class, bundle);
                break;
            case R.id.rel_tizhilv:
                if (recordListBean == null) {
                    return;
                }
                bundle.putInt("pos", 1);
                startActivity(BodyDataActivity.class, bundle);
                break;
            case R.id.rel_zhifang_grade:
                if (recordListBean == null) {
                    return;
                }
                bundle.putInt("pos", 2);
                startActivity(BodyDataActivity.class, bundle);
                break;
            case R.id.rel_jirouliang:
                if (recordListBean == null) {
                    return;
                }
                bundle.putInt("pos", 3);
                startActivity(BodyDataActivity.class, bundle);
                break;
            case R.id.rel_guliang:
                if (recordListBean == null) {
                    return;
                }
                bundle.putInt("pos", 4);
                startActivity(BodyDataActivity.class, bundle);
                break;
            case R.id.rel_danbaizhi:
                if (recordListBean == null) {
                    return;
                }
                bundle.putInt("pos", 5);
                startActivity(BodyDataActivity.class, bundle);
                break;
            case R.id.rel_shuifen:
                if (recordListBean == null) {
                    return;
                }
                bundle.putInt("pos", 6);
                startActivity(BodyDataActivity.class, bundle);
                break;
            case R.id.rel_pixia:
                if (recordListBean == null) {
                    return;
                }
                bundle.putInt("pos", 7);
                startActivity(BodyDataActivity.class, bundle);
                break;
            case R.id.rel_shengli:
                if (recordListBean == null) {
                    return;
                }
                bundle.putInt("pos", 8);
                startActivity(BodyDataActivity.class, bundle);
                break;
            case R.id.rel_jichu:
                if (recordListBean == null) {
                    return;
                }
                bundle.putInt("pos", 9);
                startActivity(BodyDataActivity.class, bundle);
                break;
            case R.id.rel_right:
                if (recordListBean == null) {
                    return;
                }
                // Set before the permission check because the choice of slot has to survive the
                // trip through the permissions screen and the picker. UploadBodyImg and
                // updateImgweighingRecord read it when their responses arrive.
                right = true;
                mPermissionsChecker = new PermissionsChecker(getActivity());
                // All three permissions must be held before either photo slot opens the picker.
                // Otherwise the permissions screen is shown, and the popup opens once they are
                // granted.
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    startPermissionsActivity();
                } else {
                    showPhotoPop();
                }
                break;
            case R.id.rel_reverse:
                if (recordListBean == null) {
                    return;
                }
                // false selects the side slot. It follows the same permission flow as the front
                // slot.
                right = false;
                mPermissionsChecker = new PermissionsChecker(getActivity());
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    startPermissionsActivity();
                } else {
                    showPhotoPop();
                }
                break;
            case R.id.linear_last:
                Intent intent = new Intent(getActivity(), WeightCheckHistoryActivity.class);
                intent.putExtra("from", 1);
                // Opens the history screen with "from" set to 1. The case 9999 in onActivityResult
                // reads the weight it returns.
                startActivityForResult(intent, 9999);
                break;
        }
    }

    /**
     * Starts the permissions screen for result from the host activity rather than from this
     * fragment.
     */
    private void startPermissionsActivity() {
        // REQUEST_CODE matches the case in `onActivityResult` that opens the photo popup.
        PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("onActivityResultonActivityResultonActivityResult " + requestCode);
        // Only RESULT_OK is handled, so a cancelled picker, history screen or permissions screen
        // leaves the view unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Both picker request codes carry the chosen image path in the KEY_CAMEAR_PATH
                // extra, which is uploaded for the side held in `right`.
                case 233:
                case PhotoPicker.REQUEST_CODE:
                    UploadBodyImg(data.getStringExtra(PhotoPicker.KEY_CAMEAR_PATH));
                    break;
                case 9999:
                    // The history screen returns a chosen record's weight as "weight", defaulting
                    // to 0.0. The tip compares the current record against it and shows the gap in
                    // kg with one decimal. For example, current 60.0 and chosen 62.7 show "下降2.7kg".
                    double weight = data.getDoubleExtra("weight", 0.0);
                    // The last-weight label changes before the null check below, so it shows the
                    // chosen weight even when no record exists to compare with.
                    tvLastWeight.setText(weight + "");
                    // Without a record from the list request there is nothing to compare with.
                    if (recordListBean == null) {
                        break;
                    }
                    // The comparison is exact, on doubles. For example, current 65.0 and chosen
                    // 63.5 fall to the last branch, which shows "上涨1.5kg哦！" in red.
                    if (recordListBean.getWeight() < weight) {
                        tvBeforeTips.setText("下降" + CoolPublicMethod.getOnePoint(weight - recordListBean.getWeight()) + "kg哦！");
                        tvBeforeTips.setTextColor(Color.parseColor("#FF52D868"));
                    } else if (recordListBean.getWeight() == weight) {
                        tvBeforeTips.setText("没有变化");
                        tvBeforeTips.setTextColor(Color.parseColor("#FF999999"));
                    } else {
                        tvBeforeTips.setText("上涨" + CoolPublicMethod.getOnePoint(recordListBean.getWeight() - weight) + "kg哦！");
                        tvBeforeTips.setTextColor(Color.RED);
                    }
                    break;
                // REQUEST_CODE is the code given to the permissions screen, so a granted result
                // opens the photo popup for the side set by the tap on its slot.
                case REQUEST_CODE:
                    showPhotoPop();
                    break;
            }
        }
    }

    /**
     * Set when a photo slot is tapped and read again when the upload and record update responses
     * arrive. True targets the front image slot, false the side image slot.
     */
    private boolean right;//右边还是反面

    /**
     * Builds a popup that fills the screen, with camera, album and cancel choices, and shows it at
     * the bottom of linearData. Both picker paths dismiss the popup first and request a 1:1 crop.
     * The camera path opens the camera. The album path allows one photo without preview. A tap on
     * the backdrop or on cancel only dismisses the popup. The picked path arrives later in
     * onActivityResult, and UploadBodyImg uploads it.
     */
    public void showPhotoPop() {
        View contentView = getLayoutInflater().inflate(R.layout.pop_select_photos, null);
        LinearLayout parent = contentView.findViewById(R.id.parent);
        TextView tv_camera = contentView.findViewById(R.id.tv_camera);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_photo = contentView.findViewById(R.id.tv_photo);
        // The root layout covers the whole screen, so a tap outside the choices closes the popup.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                PhotoPicker.builder()
                        .setOpenCamera(true)//打开相机
                        .setCrop(true)
                        .setCropXY(1, 1)
                        .start(fragmentDataReport.getContext(), fragmentDataReport);


            }
        });
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setPreviewEnabled(false)
                        .setCrop(true)
                        .setCropXY(1, 1)
                        .start(fragmentDataReport.getContext(), fragmentDataReport);

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // The popup is created only after its listeners are attached. Those listeners read `pop`
        // only when clicked, by which time this assignment has run.
        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup receive key events such as back.
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(linearData, Gravity.BOTTOM, 0, 0);


    }

    /**
     * Both URLs come from the message field of a successful upload response.
     * updateImgweighingRecord sends the one that matches `right`.
     */
    private String rightUrl;//右边上传成功的图片地址
    private String reverseUrl;//反面上传成功的图片地址

    /**
     * 体检列表接口
     */
    public void GetWeighingRecordList() {
        // The first page is requested, filtered by visitor id for a visitor and by user id
        // otherwise: five for the newest record, as many as the history lists for a "cid" from it.
        GetRequest getRequest = new GetRequest(ConstsUrl.GetWeighingRecordList);
        // Visitor mode is chosen with the same test as in initView. It filters by visitorId, while
        // user mode filters by userId.
        if (getVisotor() != null && getVisotor().getId() > 0) {
            getRequest.addParam("pageSize", cid != 0 ? "150" : "5").addParam("pageNumber", "0")
                    .addParam("visitorId", getVisotor().getId() + "");
        } else {
            getRequest.addParam("userId", getUserInfo().getId() + "").
                    addParam("pageSize", cid != 0 ? "150" : "5").addParam("pageNumber", "0");
        }

        // The request runs asynchronously. Every view update happens in this callback, after
        // initView has returned.
        CoolHttp.BASE(getRequest).request(new ACallback<BaseResulty<GetWeighingRecordListBean>>() {
            @Override
            public void onSuccess(BaseResulty<GetWeighingRecordListBean> result) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                // A null result, or one after the views are gone, is dropped after the progress
                // dialog is hidden, leaving the view unchanged.
                if (result == null || getView() == null) return;
                //业务处理-刷新UI
                if (result.getCode() == ResponseCode.HTTP_SUCCESS) {

                    // With any date group present, a record is chosen and shown. With none, the
                    // else branch resets every view to placeholders.
                    if (result.getData().getContent() != null && result.getData().getContent().size() > 0) {
                        // With a cid, only a record whose id equals it is taken. Without one, the
                        // first record of the first date group is taken.
                        if (cid != 0) {
                            for (int i = 0; i < result.getData().getContent().size(); i++) {
                                for (int l = 0; l < result.getData().getContent().get(i).getRecordList().size(); l++) {
                                    // The search covers the page requested above, across all
                                    // date groups. When several records match, the last one
                                    // found wins, along with its group's date.
                                    if (cid == result.getData().getContent().get(i).getRecordList().get(l).getId()) {
                                        recordListBean = result.getData().getContent().get(i).getRecordList().get(l);
                                        tvTime.setText(result.getData().getContent().get(i).getDate());
                                    }
                                }
                            }
                        } else {
                            // The first group must hold at least one record. Otherwise the
                            // callback returns here and leaves the views as initView left them.
                            if (result.getData().getContent() == null || result.getData().getContent().size() == 0
                                    || result.getData().getContent().get(0).getRecordList() == null
                                    || result.getData().getContent().get(0).getRecordList().size() == 0) {
                                return;
                            }
                            recordListBean = result.getData().getContent().get(0).getRecordList().get(0);
                            tvTime.setText(result.getData().getContent().get(0).getDate());
                        }
                        // Both weights come from the chosen record. The last weight is shown as
                        // the record itself reports it.
                        tvWeight.setText(recordListBean.getWeight() + "");
                        tvLastWeight.setText(recordListBean.getLastWeight() + "");
                        // A lastRecordId of 0 shows "--" in grey instead of a comparison.
                        // Otherwise, for example, weight 58.4 and last weight 60.0 take the next
                        // branch and show "下降1.6kg哦！" in the #FF52D868 colour.
                        if (recordListBean.getLastRecordId() == 0) {
                            tvBeforeTips.setText("--");
                            tvBeforeTips.setTextColor(Color.parseColor("#FF999999"));
                        } else if (recordListBean.getWeight() < recordListBean.getLastWeight()) {
                            tvBeforeTips.setText("下降" + CoolPublicMethod.getOnePoint(recordListBean.getLastWeight() - recordListBean.getWeight()) + "kg哦！");
                            tvBeforeTips.setTextColor(Color.parseColor("#FF52D868"));
                        } else if (recordListBean.getWeight() == recordListBean.getLastWeight()) {
                            tvBeforeTips.setText("没有变化");
                            tvBeforeTips.setTextColor(Color.parseColor("#FF999999"));
                        } else {
                            tvBeforeTips.setText("上涨" + CoolPublicMethod.getOnePoint(recordListBean.getWeight() - recordListBean.getLastWeight()) + "kg哦！");
                            tvBeforeTips.setTextColor(Color.RED);
                        }
                        // Eight values go through getOnePoint, with "%" or "kg" added as units.
                        // BMI and the grade value have no unit.
                        tvBmiValue.setText(CoolPublicMethod.getOnePoint(recordListBean.getBmi()) + "");
                        tvTizhilvValue.setText(CoolPublicMethod.getOnePoint(recordListBean.getBodyFatPercentage()) + "%");
                        tvZhifangGradeValue.setText(CoolPublicMethod.getOnePoint(recordListBean.getVisceralFatGrade()) + "");
                        tvJirouliangValue.setText(CoolPublicMethod.getOnePoint(recordListBean.getMuscleMass()) + "kg");
                        tvGuliangValue.setText(CoolPublicMethod.getOnePoint(recordListBean.getBoneMass()) + "kg");
                        tvDanbaizhiValue.setText(CoolPublicMethod.getOnePoint(recordListBean.getProteinContent()) + "%");
                        tvShuifenValue.setText(CoolPublicMethod.getOnePoint(recordListBean.getMoistureContent()) + "%");
                        tvPixiaValue.setText(CoolPublicMethod.getOnePoint(recordListBean.getSubcutaneousFatPercentage()) + "%");
                        // The last two values are cast to int, which drops the fraction: 1523.8
                        // shows as "1523kcal".
                        tvShengliValue.setText((int) recordListBean.getPhysiologicalAge() + "岁");
                        tvJichuValue.setText((int) recordListBean.getBasalMetabolicRate() + "kcal");
                        // An empty or null front image URL shows the no-image label and hides the
                        // reload label. Otherwise the image is loaded into the slot and the labels
                        // swap. The side slot below follows the same rule.
                        if (TextUtils.isEmpty(recordListBean.getBodyRecordFrontImg())) {
                            tvNoRight.setVisibility(View.VISIBLE);
                            tvReloadRight.setVisibility(View.GONE);
                        } else {
                            CoolGlideUtil.urlInto(getActivity(), recordListBean.getBodyRecordFrontImg(), imgRight);
                            tvNoRight.setVisibility(View.GONE);
                            tvReloadRight.setVisibility(View.VISIBLE);
                        }
                        if (TextUtils.isEmpty(recordListBean.getBodyRecordSideImg())) {
                            tvNoReverse.setVisibility(View.VISIBLE);
                            tvReloadReverse.setVisibility(View.GONE);
                        } else {
                            CoolGlideUtil.urlInto(getActivity(), recordListBean.getBodyRecordSideImg(), imgReverse);
                            tvNoReverse.setVisibility(View.GONE);
                            tvReloadReverse.setVisibility(View.VISIBLE);
                        }
                        // Each tag comes from a static FragmentCompareReport helper that also
                        // receives its TextView. A visitor supplies age, gender, height and weight
                        // from the visitor object. The user branch takes them from getUserInfo,
                        // with age from getAge.
                        if (getVisotor() != null && getVisotor().getId() > 0) {
                            tvBmiTag.setText(FragmentCompareReport.getBMILevel(recordListBean.getBmi(), tvBmiTag));
                            tvTizhilvTag.setText(FragmentCompareReport.getTiZhiLVLevel(getVisotor().getAge(), getVisotor().getGender(),
                                    recordListBean.getBodyFatPercentage(), tvTizhilvTag));
                            tvZhifangGradeTag.setText(FragmentCompareReport.getZhifangGradeLevel(recordListBean.getVisceralFatGrade(), tvZhifangGradeTag));
                            tvJirouliangTag.setText(FragmentCompareReport.getJirouLiangLevel(getVisotor().getHeight(), getVisotor().getGender(),
                                    recordListBean.getMuscleMass(), tvJirouliangTag));
                            tvGuliangTag.setText(FragmentCompareReport.getGuLiangLevel(getVisotor().getWeight(), getVisotor().getGender(),
                                    recordListBean.getBoneMass(), tvGuliangTag));
                            tvDanbaizhiTag.setText(FragmentCompareReport.getDanBaiLvLevel(getVisotor().getGender(), recordListBean.getProteinContent(),
                                    tvDanbaizhiTag));
                            tvShuifenTag.setText(FragmentCompareReport.getShuiFenLevel(getVisotor().getGender(), recordListBean.getMoistureContent(),
                                    tvShuifenTag));
                            tvPixiaTag.setText(FragmentCompareReport.getPiXiaLevel(getVisotor().getGender(), recordListBean.getSubcutaneousFatPercentage(),
                                    tvPixiaTag));
                            tvShengliTag.setText(FragmentCompareReport.getShengLiLevel(recordListBean.getPhysiologicalAge(), getVisotor().getAge()
                                    , tvShengliTag));
                            tvJichuTag.setText(FragmentCompareReport.getJiChuLevel(getVisotor().getAge(), getVisotor().getGender(), getVisotor().getWeight(),
                                    recordListBean.getBasalMetabolicRate(), tvJichuTag));
                        } else {
                            tvBmiTag.setText(FragmentCompareReport.getBMILevel(recordListBean.getBmi(), tvBmiTag));
                            tvTizhilvTag.setText(FragmentCompareReport.getTiZhiLVLevel(getAge(getUserInfo().getBirthdayTime()), getUserInfo().getGender(),
                                    recordListBean.getBodyFatPercentage(), tvTizhilvTag));
                            tvZhifangGradeTag.setText(FragmentCompareReport.getZhifangGradeLevel(recordListBean.getVisceralFatGrade(), tvZhifangGradeTag));
                            tvJirouliangTag.setText(FragmentCompareReport.getJirouLiangLevel(getUserInfo().getHeight(), getUserInfo().getGender(),
                                    recordListBean.getMuscleMass(), tvJirouliangTag));
                            tvGuliangTag.setText(FragmentCompareReport.getGuLiangLevel(getUserInfo().getWeight(), getUserInfo().getGender(),
                                    recordListBean.getBoneMass(), tvGuliangTag));
                            tvDanbaizhiTag.setText(FragmentCompareReport.getDanBaiLvLevel(getUserInfo().getGender(), recordListBean.getProteinContent(),
                                    tvDanbaizhiTag));
                            tvShuifenTag.setText(FragmentCompareReport.getShuiFenLevel(getUserInfo().getGender(), recordListBean.getMoistureContent(),
                                    tvShuifenTag));
                            tvPixiaTag.setText(FragmentCompareReport.getPiXiaLevel(getUserInfo().getGender(), recordListBean.getSubcutaneousFatPercentage(),
                                    tvPixiaTag));
                            tvShengliTag.setText(FragmentCompareReport.getShengLiLevel(recordListBean.getPhysiologicalAge(), getAge(getUserInfo().getBirthdayTime())
                                    , tvShengliTag));
                            tvJichuTag.setText(FragmentCompareReport.getJiChuLevel(getAge(getUserInfo().getBirthdayTime()), getUserInfo().getGender(), getUserInfo().getWeight(),
                                    recordListBean.getBasalMetabolicRate(), tvJichuTag));
                        }
                    } else {
                        // No record groups came back, so every value shows "--" and every tag is
                        // emptied. recordListBean is not set here, so taps on the value cells keep
                        // depending on any earlier value.
                        tvTime.setText("--");
                        tvBeforeTips.setText("--");
                        tvBeforeTips.setTextColor(Color.parseColor("#FF999999"));
                        tvNoRight.setVisibility(View.VISIBLE);
                        tvReloadRight.setVisibility(View.GONE);
                        tvNoReverse.setVisibility(View.VISIBLE);
                        tvReloadReverse.setVisibility(View.GONE);
                        tvBmiValue.setText("--");
                        tvTizhilvValue.setText("--");
                        tvZhifangGradeValue.setText("--");
                        tvJirouliangValue.setText("--");
                        tvGuliangValue.setText("--");
                        tvDanbaizhiValue.setText("--");
                        tvShuifenValue.setText("--");
                        tvPixiaValue.setText("--");
                        tvShengliValue.setText("--");
                        tvJichuValue.setText("--");
                        tvBmiTag.setText("");
                        tvTizhilvTag.setText("");
                        tvZhifangGradeTag.setText("");
                        tvJirouliangTag.setText("");
                        tvGuliangTag.setText("");
                        tvDanbaizhiTag.setText("");
                        tvShuifenTag.setText("");
                        tvPixiaTag.setText("");
                        tvShengliTag.setText("");
                        tvJichuTag.setText("");
                    }
                } else {
                    // A non-success code goes with its message to resultCode.
                    resultCode(getActivity(), result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failure hides the progress dialog and passes the error to resultCode.
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                resultCode(getActivity(), errCode, errMsg);
            }
        });
    }

    /**
     * 上传
     */
    public void UploadBodyImg(String imgPath) {
        CoolHttp.BASE(new UploadRequest(ConstsUrl.UpLoadImg).addFile("file", new File(imgPath)))
                .request(new ACallback<BaseResulty>() {
                    @Override
                    public void onSuccess(BaseResulty result) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // A null result only hides the dialog. No URL is stored and the record is
                        // not updated.
                        if (result == null) return;
                        //业务处理-刷新UI
                        if (result.getCode() == ResponseCode.HTTP_SUCCESS) {
                            if (right) {
                                rightUrl = result.getMessage();
                                CoolGlideUtil.urlInto(getActivity(), rightUrl, imgRight);
                            } else {
                                reverseUrl = result.getMessage();
                                CoolGlideUtil.urlInto(getActivity(), reverseUrl, imgReverse);
                            }
                            // Runs only after a successful upload, so the URL field it sends has
                            // just been set.
                            updateImgweighingRecord();

                        } else {
                            resultCode(getActivity(), result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(getActivity(), errCode, errMsg);
                    }
                });
    }

    /**
     * 更换素材
     */
    public void updateImgweighingRecord() {
        if (recordListBean == null) {
            return;
        }
        UpdateImgweighingRecordRequest request = new UpdateImgweighingRecordRequest();
        request.setUserId(getUserInfo().getId());
        request.setId(recordListBean.getId());
        // The type and the URL both come from `right`, so they always describe the same slot.
        request.setType(right ? 1 : 2);
        request.setUrl(right ? rightUrl : reverseUrl);
        PostRequest postRequest = new PostRequest(ConstsUrl.updateImgweighingRecord);

        postRequest.setJson(GsonUtil.gson().toJson(request));

        CoolHttp.BASE(postRequest).request(new ACallback<BaseResulty<RegisterBean>>() {
            @Override
            public void onSuccess(BaseResulty<RegisterBean> result) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (result == null) return;
                //业务处理-刷新UI
                if (result.getCode() == ResponseCode.HTTP_SUCCESS) {
                    // The slot now holds an image, so its no-image label hides and the reload
                    // label shows, as GetWeighingRecordList does for a record that already has
                    // that image.
                    if (right) {
                        tvReloadRight.setVisibility(View.VISIBLE);
                        tvNoRight.setVisibility(View.GONE);
                    } else {
                        tvReloadReverse.setVisibility(View.VISIBLE);
                        tvNoReverse.setVisibility(View.GONE);
                    }
                } else {
                    // A non-success code goes with its message to resultCode. The slot keeps the
                    // uploaded image and its labels stay as they were.
                    resultCode(getActivity(), result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failure hides the progress dialog and reports the error. The slot keeps
                // showing the uploaded image.
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                resultCode(getActivity(), errCode, errMsg);
            }
        });
    }

}
