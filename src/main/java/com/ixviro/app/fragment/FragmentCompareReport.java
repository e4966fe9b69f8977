/*
 * Shows a body-composition comparison between one weighing record and an earlier one, for either a
 * visitor profile or the signed-in account. After the views are bound, initView fills the profile
 * header and requests the record list. That response picks the record (the one whose id equals the
 * cid argument, or the first one returned), stores curid and lastid, and then requests the
 * comparison. The comparison answer fills the change rows, the current and earlier values, and
 * their level tags. Picking another earlier record in the history screen returns through
 * onActivityResult, which replaces lastid and requests the comparison again. The static level
 * methods each return a label and colour the TextView they are given.
 */
package com.ixviro.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.mode.BaseResulty;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.utils.CoolDateUtil;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.dramero.lzccommon.vo.ResponseCode;
import com.ixviro.app.R;
import com.ixviro.app.activity.BodyDataInfoTipsActivity;
import com.ixviro.app.activity.WeightCheckHistoryActivity;
import com.ixviro.app.bean.GetWeighingRecordListBean;
import com.ixviro.app.bean.GetcompareweighingRecordBean;
import com.ixviro.app.bean.RegisterBean;
import com.ixviro.app.common.ConstsUrl;

import java.util.Calendar;
import java.util.Date;

/**
 * Extends BaseFragment for getVisotor, getUserInfo, resultCode, initPopShare and
 * startActivity(Class). All of them are called here but declared there.
 */
public class FragmentCompareReport extends BaseFragment{

    /**
     * Header views for the profile, written once in initView from either the visitor or the
     * locally stored account.
     */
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
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Tip comparing the chosen record's weight with the earlier weight. Both the list response and
     * onActivityResult write its text and colour.
     */
    @BindView(R.id.tv_before_tips)
    TextView tvBeforeTips;
    @BindView(R.id.tv_last_weight)
    TextView tvLastWeight;
    /**
     * Period label for the change rows, or "--" when either record is missing from the comparison
     * answer.
     */
    @BindView(R.id.tv_time_between)
    TextView tvTimeBetween;
    /**
     * Change rows hold absolute differences only. The direction is shown by the matching
     * img_*_change arrow declared further down.
     */
    @BindView(R.id.tv_weight_change_value)
    TextView tvWeightChangeValue;
    @BindView(R.id.tv_bmi_change_value)
    TextView tvBmiChangeValue;
    @BindView(R.id.tv_tizhilv_change_value)
    TextView tvTizhilvChangeValue;
    @BindView(R.id.tv_zhifang_grade_change_value)
    TextView tvZhifangGradeChangeValue;
    @BindView(R.id.tv_jirouliang_change_value)
    TextView tvJirouliangChangeValue;
    @BindView(R.id.tv_guliang_change_value)
    TextView tvGuliangChangeValue;
    @BindView(R.id.tv_danbaizhi_change_value)
    TextView tvDanbaizhiChangeValue;
    @BindView(R.id.tv_shuifen_change_value)
    TextView tvShuifenChangeValue;
    @BindView(R.id.tv_pixia_change_value)
    TextView tvPixiaChangeValue;
    @BindView(R.id.tv_shengli_change_value)
    TextView tvShengliChangeValue;
    @BindView(R.id.tv_jichu_change_value)
    TextView tvJichuChangeValue;
    /**
     * Current-record column: each of the eleven metrics has a tag, whose text and background come
     * from a level method, and a formatted value.
     */
    @BindView(R.id.tv_weight_after_tag)
    TextView tvWeightAfterTag;
    @BindView(R.id.tv_weight_after_value)
    TextView tvWeightAfterValue;
    @BindView(R.id.tv_bmi_after_tag)
    TextView tvBmiAfterTag;
    @BindView(R.id.tv_bmi_after_value)
    TextView tvBmiAfterValue;
    @BindView(R.id.tv_tizhilv_after_tag)
    TextView tvTizhilvAfterTag;
    @BindView(R.id.tv_tizhilv_after_value)
    TextView tvTizhilvAfterValue;
    @BindView(R.id.tv_zhifang_grade_after_tag)
    TextView tvZhifangGradeAfterTag;
    @BindView(R.id.tv_zhifang_grade_after_value)
    TextView tvZhifangGradeAfterValue;
    @BindView(R.id.tv_jirouliang_after_tag)
    TextView tvJirouliangAfterTag;
    @BindView(R.id.tv_jirouliang_after_value)
    TextView tvJirouliangAfterValue;
    @BindView(R.id.tv_guliang_after_tag)
    TextView tvGuliangAfterTag;
    @BindView(R.id.tv_guliang_after_value)
    TextView tvGuliangAfterValue;
    @BindView(R.id.tv_danbaizhi_after_tag)
    TextView tvDanbaizhiAfterTag;
    @BindView(R.id.tv_danbaizhi_after_value)
    TextView tvDanbaizhiAfterValue;
    @BindView(R.id.tv_shuifen_after_tag)
    TextView tvShuifenAfterTag;
    @BindView(R.id.tv_shuifen_after_value)
    TextView tvShuifenAfterValue;
    @BindView(R.id.tv_pixia_after_tag)
    TextView tvPixiaAfterTag;
    @BindView(R.id.tv_pixia_after_value)
    TextView tvPixiaAfterValue;
    @BindView(R.id.tv_shengli_after_tag)
    TextView tvShengliAfterTag;
    @BindView(R.id.tv_shengli_after_value)
    TextView tvShengliAfterValue;
    @BindView(R.id.tv_jichu_after_tag)
    TextView tvJichuAfterTag;
    @BindView(R.id.tv_jichu_after_value)
    TextView tvJichuAfterValue;
    /**
     * Earlier-record column, filled the same way as the current column but from the last record of
     * the comparison answer.
     */
    @BindView(R.id.tv_weight_before_tag)
    TextView tvWeightBeforeTag;
    @BindView(R.id.tv_weight_before_value)
    TextView tvWeightBeforeValue;
    @BindView(R.id.tv_bmi_before_tag)
    TextView tvBmiBeforeTag;
    @BindView(R.id.tv_bmi_before_value)
    TextView tvBmiBeforeValue;
    @BindView(R.id.tv_tizhilv_before_tag)
    TextView tvTizhilvBeforeTag;
    @BindView(R.id.tv_tizhilv_before_value)
    TextView tvTizhilvBeforeValue;
    @BindView(R.id.tv_zhifang_grade_before_tag)
    TextView tvZhifangGradeBeforeTag;
    @BindView(R.id.tv_zhifang_grade_before_value)
    TextView tvZhifangGradeBeforeValue;
    @BindView(R.id.tv_jirouliang_before_tag)
    TextView tvJirouliangBeforeTag;
    @BindView(R.id.tv_jirouliang_before_value)
    TextView tvJirouliangBeforeValue;
    @BindView(R.id.tv_guliang_before_tag)
    TextView tvGuliangBeforeTag;
    @BindView(R.id.tv_guliang_before_value)
    TextView tvGuliangBeforeValue;
    @BindView(R.id.tv_danbaizhi_before_tag)
    TextView tvDanbaizhiBeforeTag;
    @BindView(R.id.tv_danbaizhi_before_value)
    TextView tvDanbaizhiBeforeValue;
    @BindView(R.id.tv_shuifen_before_tag)
    TextView tvShuifenBeforeTag;
    @BindView(R.id.tv_shuifen_before_value)
    TextView tvShuifenBeforeValue;
    @BindView(R.id.tv_pixia_before_tag)
    TextView tvPixiaBeforeTag;
    @BindView(R.id.tv_pixia_before_value)
    TextView tvPixiaBeforeValue;
    @BindView(R.id.tv_shengli_before_tag)
    TextView tvShengliBeforeTag;
    @BindView(R.id.tv_shengli_before_value)
    TextView tvShengliBeforeValue;
    @BindView(R.id.tv_jichu_before_tag)
    TextView tvJichuBeforeTag;
    @BindView(R.id.tv_jichu_before_value)
    TextView tvJichuBeforeValue;
    /**
     * Direction arrows: up when the current raw value is greater than the earlier one, down
     * otherwise, so no change also points down.
     */
    @BindView(R.id.img_weight_change)
    ImageView imgWeightChange;
    @BindView(R.id.img_bmi_change)
    ImageView imgBmiChange;
    @BindView(R.id.img_tizhilv_change)
    ImageView imgTizhilvChange;
    @BindView(R.id.img_zhifang_grade_change)
    ImageView imgZhifangGradeChange;
    @BindView(R.id.img_jirouliang_change)
    ImageView imgJirouliangChange;
    @BindView(R.id.img_guliang_change)
    ImageView imgGuliangChange;
    @BindView(R.id.img_danbaizhi_change)
    ImageView imgDanbaizhiChange;
    @BindView(R.id.img_shuifen_change)
    ImageView imgShuifenChange;
    @BindView(R.id.img_pixia_change)
    ImageView imgPixiaChange;
    @BindView(R.id.img_shengli_change)
    ImageView imgShengliChange;
    @BindView(R.id.img_jichu_change)
    ImageView imgJichuChange;
    /**
     * nsv and linearData are not written here; they are only handed to initPopShare when the share
     * button is tapped.
     */
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.linear_data)
    LinearLayout linearData;
    /**
     * Tapping linearLast opens the weighing history so another earlier record can be chosen.
     */
    @BindView(R.id.linear_last)
    LinearLayout linearLast;
    @BindView(R.id.tv_body_info)
    TextView tvBodyInfo;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Kept from ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Record the report is about, set by the list response. onActivityResult needs it to compute
     * the tip and stops early while it is null.
     */
    private GetWeighingRecordListBean.ContentBean.RecordListBean recordListBean;
    /**
     * Record id taken from the "cid" argument. 0 makes the list response take the first record of
     * the first group; any other value is searched for.
     */
    private int cid;
    /**
     * Id sent as currentId in the comparison request, set only from recordListBean in the list
     * response.
     */
    private int curid;
    /**
     * Id sent as lastId in the comparison request. It is first taken from the chosen record's
     * lastRecordId, then replaced by the id returned from the history screen.
     */
    private int lastid;

    /**
     * The bundle is expected to carry the int "cid"; without it initView reads 0 and the first
     * record of the list is shown.
     */
    public static Fragment getInstance(Bundle mpBundle){
        FragmentCompareReport fragment = new FragmentCompareReport();
        fragment.setArguments(mpBundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is bound here so that every @BindView field is set before onViewCreated calls
        // initView, which writes to them.
        View layout = inflater.inflate(R.layout.fragment_compare_data,container,false);
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so the header fields and the record request can use the bound views.
        initView(view);
    }

    private void initView(View view) {
        // A missing "cid" argument gives 0, which selects the first record of the list response
        // instead of a search by id.
        cid = getArguments().getInt("cid",0);

        // The font is loaded from the app's assets and applied only to the two headline weights.
        Typeface mtypeface = Typeface.createFromAsset(getActivity().getAssets(), "MEDIUM.TTF");
        tvWeight.setTypeface(mtypeface);
        tvLastWeight.setTypeface(mtypeface);

        // The same visitor test (non-null and id above 0) recurs in both requests and in the tag
        // code, so the header, the request ids and the level tags all follow the same profile.
        if(getVisotor()!=null&&getVisotor().getId()>0){//游客

            tvName.setText(getVisotor().getNickname());
            // Gender 0 shows the women icon and every other value the men icon. The level methods
            // instead branch on gender 1.
            if(getVisotor().getGender()==0){
                imgGender.setImageResource(R.mipmap.icon_women);
            }else{
                imgGender.setImageResource(R.mipmap.icon_men);
            }
            // The visitor's stored age is shown as is. The account age below is computed from the
            // birthday with getAge.
            tvAge.setText(getVisotor().getAge()+"岁");
            tvHeight.setText(getVisotor().getHeight()+"cm");
            CoolGlideUtil.urlInto(getActivity(), getVisotor().getHeadImg(), imgHead);

        }else{

            // The account header is parsed with Gson from the JSON saved locally under "user",
            // while the requests and the level tags read the account through getUserInfo().
            RegisterBean registerInfo = new Gson().fromJson(CoolSPUtil.getDataFromLoacl(getActivity(), "user"), RegisterBean.class);

            tvName.setText(registerInfo.getNickname());
            if(registerInfo.getGender()==0){
                imgGender.setImageResource(R.mipmap.icon_women);
            }else{
                imgGender.setImageResource(R.mipmap.icon_men);
            }
            tvAge.setText(getAge(registerInfo.getBirthdayTime())+"岁");
            tvHeight.setText(registerInfo.getHeight()+"cm");
            CoolGlideUtil.urlInto(getActivity(), registerInfo.getHeadImg(), imgHead);
        }

        //获取 体重比对记录列表
        GetWeighingRecordList();
    }

    /**
     * Counts whole years from the birthday string to today: the year difference, less one when
     * this year's birthday has not yet come. A null birthday returns 0. Turning the string into a
     * Date is left to CoolDateUtil.formatStrDateTime.
     */
    public static int getAge(String birthday){
        int age=0;
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        if(birthday!=null) {
            now.setTime(new Date());
            born.setTime(CoolDateUtil.formatStrDateTime(birthday));

            age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);

            // Month and day, so leap years shift nothing.
            int nowMonthDay = now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH counts from 0, so 3 March encodes as 2*100+3 = 203 and 16 June as
            // 5*100+16 = 516. Since a day is at most 31, the factor 100 keeps every code below the
            // next month's.
            int bornMonthDay = born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH);

            // The printed values are these month-day codes, not days of the year.
            System.out.println("nowDayOfYear:" + nowMonthDay + " bornDayOfYear:"+ bornMonthDay);
            // Example: a year difference of 24, today on 3 March and the birthday on 16 June gives
            // 23. On or after 16 June the age stays 24.
            if (nowMonthDay < bornMonthDay) {
                age -= 1;
            }
        }
        return age;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields must not be touched. The request callbacks drop
        // an answer that arrives later.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted result is handled, and only for request code 8888, the code
        // onViewClicked uses to open WeightCheckHistoryActivity.
        if(resultCode==Activity.RESULT_OK){
            if(requestCode==8888){
                //切换对比的上次的体重数据

                double lastWeight = data.getDoubleExtra("weight",0);
                // The returned weight is shown as Java's plain double text, such as 64.8. It is
                // written before the null check below, so it changes even with no record loaded; a
                // missing "weight" extra shows 0.0.
                tvLastWeight.setText(lastWeight+"");

                // Without a record from the list response there is nothing to compare with.
                if(recordListBean==null){
                    return;
                }
                // Same three-way tip as in the list response, but against the chosen weight. With
                // 64.8 current and 65.4 chosen, the current is lower, so the tip reads 下降 with
                // getOnePoint of the 0.6 gap in green. Equal doubles give the grey 没有变化, and
                // anything else the red 上涨.
                if(recordListBean.getWeight()<lastWeight){
                    // The difference is shown in kg with one decimal, as in the tip built from the
                    // list response.
                    tvBeforeTips.setText("下降"+CoolPublicMethod.getOnePoint(lastWeight-recordListBean.getWeight())+"kg哦！");
                    tvBeforeTips.setTextColor(Color.parseColor("#FF52D868"));

                }else if(recordListBean.getWeight()==lastWeight){
                    tvBeforeTips.setText("没有变化");
                    tvBeforeTips.setTextColor(Color.parseColor("#FF999999"));
                }else{
                    tvBeforeTips.setText("上涨"+CoolPublicMethod.getOnePoint(recordListBean.getWeight()-lastWeight)+"kg哦！");
                    tvBeforeTips.setTextColor(Color.RED);
                }


                // curid stays on the list record and only lastid changes, taken from the "lastid"
                // extra (0 if absent). The new comparison therefore pairs the same current record
                // with the newly chosen one.
                lastid = data.getIntExtra("lastid",0);
                getcompareweighingRecord();
            }
        }
    }

    @OnClick({R.id.linear_last,R.id.tv_share, R.id.tv_body_info})
    public void onViewClicked(View view) {
        // Handles the three views named in @OnClick. Any other id falls through the switch and
        // does nothing.
        switch (view.getId()) {
            case R.id.linear_last:
                Intent intent = new Intent(getActivity(), WeightCheckHistoryActivity.class);
                // The history screen gets from=1 and is started for result with 8888, the code
                // onActivityResult checks.
                intent.putExtra("from",1);
                startActivityForResult(intent,8888);
                break;
            case R.id.tv_body_info:
                // Opens BodyDataInfoTipsActivity through the inherited startActivity(Class);
                // nothing is returned to this fragment.
                startActivity(BodyDataInfoTipsActivity.class);
                break;
            case R.id.tv_share:
                // Passes the share title and text together with linearData and nsv to the
                // inherited initPopShare.
                initPopShare("http:ss", "我的健康报告-轻啦App", "快来看看我的健康报告", linearData,nsv);
                break;
        }
    }

    /**
     * 获取 体重记录列表
     */
    public void GetWeighingRecordList() {
        // Loads the first page of the weighing history and settles which record the report is
        // about. On success it sets recordListBean, curid and lastid and fills tvTime, tvWeight,
        // tvLastWeight and tvBeforeTips. Only then does it call getcompareweighingRecord, because
        // that request reads curid and lastid. The comparison is not requested when the content
        // list is empty or, with cid 0, when the first group has no record.
        GetRequest request = new GetRequest(ConstsUrl.GetWeighingRecordList);

        // Visitor requests send visitorId and no userId. Account requests send userId. Both ask
        // for page 0: of 5 for the newest record, of 150 (as many as the history lists) for a cid.
        if(getVisotor()!=null&&getVisotor().getId()>0){
            request.addParam("pageSize",cid!=0?"150":"5")
                    .addParam("pageNumber","0")
                    .addParam("visitorId",getVisotor().getId()+"");
        }else{
            request.addParam("userId",getUserInfo().getId()+"")
                    .addParam("pageSize",cid!=0?"150":"5")
                    .addParam("pageNumber","0");
        }

        // Both callbacks run the same way for visitor and account requests; only the parameters
        // above differ.
        CoolHttp.BASE(request).request(new ACallback<BaseResulty<GetWeighingRecordListBean>>() {
            @Override
            public void onSuccess(BaseResulty<GetWeighingRecordListBean> data) {
                CoolLogTrace.i("request onSuccess!");

                // The progress dialog is closed before any check, so it also closes when data is
                // null. An answer after the views are gone is dropped.
                CoolPublicMethod.hideProgressDialog();
                if (data == null || getView() == null) {
                    return;
                }
                // Any code other than ResponseCode.HTTP_SUCCESS goes to the inherited resultCode
                // with the server's message, and the fields stay as they were.
                if (data.getCode() == ResponseCode.HTTP_SUCCESS) {
                    if (data.getData().getContent()!=null&&data.getData().getContent().size() > 0) {
                        // A non-zero cid means a specific record was asked for. 0 falls to the
                        // branch that takes the first record returned.
                        if(cid!=0){
                            for (int i = 0;i<data.getData().getContent().size();i++){
                                for (int j = 0;j<data.getData().getContent().get(i).getRecordList().size();j++){
                                    // The entries of the page requested are searched, every
                                    // record in every date group. If several records carry the id,
                                    // the last match wins and its group's date is shown. If none
                                    // matches, recordListBean keeps its previous value.
                                    if(cid==data.getData().getContent().get(i).getRecordList().get(j).getId()){
                                        recordListBean = data.getData().getContent().get(i).getRecordList().get(j);
                                        tvTime.setText(data.getData().getContent().get(i).getDate());
                                    }
                                }
                            }
                        }else{
                            // This repeats the content check and adds one for the first group's
                            // record list. An empty first group returns here, before curid or
                            // lastid are touched and without requesting the comparison.
                            if(data.getData().getContent()!=null&&data.getData().getContent().size()!=0
                                    &&data.getData().getContent().get(0).getRecordList()!=null
                                    &&data.getData().getContent().get(0).getRecordList().size()!=0){
                                // The first record of the first date group is taken, and that
                                // group's date goes to tvTime.
                                recordListBean = data.getData().getContent().get(0).getRecordList().get(0);
                                tvTime.setText(data.getData().getContent().get(0).getDate());
                            }else{
                                return;
                            }

                        }
                        // These two ids are what getcompareweighingRecord sends as currentId and
                        // lastId. Both must be set before the call at the end of this block.
                        curid = recordListBean.getId();
                        lastid = recordListBean.getLastRecordId();

                        // Weights are shown as plain double text, without getOnePoint, while the
                        // tip below formats its difference with getOnePoint.
                        tvWeight.setText(recordListBean.getWeight() + "");
                        tvLastWeight.setText(recordListBean.getLastWeight() + "");

                        // A lastRecordId of 0 is taken to mean there is no earlier record, so the
                        // tip shows a grey "--" instead of a difference.
                        if (recordListBean.getLastRecordId() == 0) {
                            tvBeforeTips.setText("--");
                            tvBeforeTips.setTextColor(Color.parseColor("#FF999999"));
                        } else {
                            // Example: 70.2 against a lastWeight of 70.2 compares equal as doubles
                            // and shows the grey 没有变化. 70.0 against 70.2 is a fall and shows 下降 in
                            // green, with getOnePoint of a double difference close to 0.2.
                            if (recordListBean.getWeight() < recordListBean.getLastWeight()) {
                                tvBeforeTips.setText("下降" + CoolPublicMethod.getOnePoint(recordListBean.getLastWeight() - recordListBean.getWeight()) + "kg哦！");
                                tvBeforeTips.setTextColor(Color.parseColor("#FF52D868"));

                            } else if (recordListBean.getWeight() == recordListBean.getLastWeight()) {
                                tvBeforeTips.setText("没有变化");
                                tvBeforeTips.setTextColor(Color.parseColor("#FF999999"));
                            } else {
                                tvBeforeTips.setText("上涨" + CoolPublicMethod.getOnePoint(recordListBean.getWeight() - recordListBean.getLastWeight()) + "kg哦！");
                                tvBeforeTips.setTextColor(Color.RED);
                            }
                        }

                        //获取 体重比对报告数据
                        getcompareweighingRecord();
                    }

                } else {
                   // The server's error code and message are passed on. Nothing on screen is
                   // cleared and no comparison is requested.
                   resultCode(getActivity(), data.getCode(), data.getMessage());
                }
            }

            // A failed request also closes the dialog and passes the error on to resultCode.
            // Unlike onSuccess it does not check getView, and it leaves recordListBean and the ids
            // unchanged, so no comparison follows.
            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                resultCode(getActivity(), errCode, errMsg);
            }
        });
    }

    /**
     * 获取 体重比对报告
     */
    public void getcompareweighingRecord() {
        // Fetches the comparison of the records with ids curid and lastid and fills three
        // independent sections. The change rows need both records, the current column only the
        // current record, and the earlier column only the last record. A missing last record
        // therefore still shows current values and tags, with "--" in the change and earlier rows.
        GetRequest request = new GetRequest(ConstsUrl.getcompareweighingRecord);

        // Unlike the list request, the visitor branch sends the userId from getUserInfo() together
        // with visitorId. The account branch sends the same userId, currentId and lastId, without
        // visitorId.
        if(getVisotor()!=null&&getVisotor().getId()>0){
            request.addParam("userId",getUserInfo().getId()+"")
                    .addParam("currentId",curid+"")
                    .addParam("lastId",lastid+"")
                    .addParam("visitorId",getVisotor().getId()+"");
        }else{
            request.addParam("userId",getUserInfo().getId()+"")
                    .addParam("currentId",curid+"")
                    .addParam("lastId",lastid+"");
        }

        CoolHttp.BASE(request).request(new ACallback<BaseResulty<GetcompareweighingRecordBean>>() {
            @Override
            public void onSuccess(BaseResulty<GetcompareweighingRecordBean> data) {
                CoolLogTrace.i("request onSuccess!");

                // As with the list request, the dialog is closed first, so it also closes when
                // data is null or the code is non-zero, and an answer after the views are gone is
                // dropped.
                CoolPublicMethod.hideProgressDialog();
                if (data == null || getView() == null) {
                    return;
                }
                // Any other code goes to resultCode, and none of the three sections is rewritten.
                if (data.getCode() == ResponseCode.HTTP_SUCCESS) {

                    if(data.getData().getCurrentRecord()!=null&&data.getData().getLastRecord()!=null){
                        // The period label is the first ten characters of the last record's
                        // createTime, a dash, the first ten of the current record's, and then
                        // 数据变化.
                        tvTimeBetween.setText(data.getData().getLastRecord().getCreateTime().substring(0,10)+" - "
                                +data.getData().getCurrentRecord().getCreateTime().substring(0,10) +" 数据变化");

                        // Weight change is getOnePoint of the absolute raw difference with kg
                        // appended. Unlike the rows that follow, there is no getOnePoint2 step on
                        // each side.
                        tvWeightChangeValue.setText(CoolPublicMethod.getOnePoint(Math.abs(data.getData().getCurrentRecord().getWeight()-data.getData().getLastRecord().getWeight()))+"kg");
                        // The arrow follows the raw difference, not the rounded text beside it.
                        // Any rise turns the arrow up, so 65.4 after 64.8 shows 0.6kg with an up
                        // arrow; a fall or no change shows the down arrow.
                        if((data.getData().getCurrentRecord().getWeight()-data.getData().getLastRecord().getWeight())>0){
                            imgWeightChange.setImageResource(R.mipmap.icon_up_up);
                        }else{
                            imgWeightChange.setImageResource(R.mipmap.icon_down_down);
                        }


                        // Each side is rounded with getOnePoint2 before subtracting, and the
                        // absolute difference is rounded again with getOnePoint for display. The
                        // arrow below follows the raw difference, so a BMI rise of 0.9 points up.
                        tvBmiChangeValue.setText(CoolPublicMethod.getOnePoint(Math.abs(CoolPublicMethod.getOnePoint2(data.getData().getCurrentRecord().getBmi())-CoolPublicMethod.getOnePoint2(data.getData().getLastRecord().getBmi())))+"");
                        if((data.getData().getCurrentRecord().getBmi()-data.getData().getLastRecord().getBmi())>0){
                            imgBmiChange.setImageResource(R.mipmap.icon_up_up);
                        }else{
                            imgBmiChange.setImageResource(R.mipmap.icon_down_down);
                        }


                        // This row and the six after it follow the BMI pattern, changing only the
                        // getter and the unit: % for body fat, protein, moisture and subcutaneous
                        // fat; 级 for visceral fat grade; kg for muscle and bone mass.
                        tvTizhilvChangeValue.setText(CoolPublicMethod.getOnePoint(Math.abs(CoolPublicMethod.getOnePoint2(data.getData().getCurrentRecord().getBodyFatPercentage())-CoolPublicMethod.getOnePoint2(data.getData().getLastRecord().getBodyFatPercentage())))+"%");
                        if((data.getData().getCurrentRecord().getBodyFatPercentage()-data.getData().getLastRecord().getBodyFatPercentage())>0){
                            imgTizhilvChange.setImageResource(R.mipmap.icon_up_up);
                        }else{
                            imgTizhilvChange.setImageResource(R.mipmap.icon_down_down);
                        }

                        tvZhifangGradeChangeValue.setText(CoolPublicMethod.getOnePoint(Math.abs(CoolPublicMethod.getOnePoint2(data.getData().getCurrentRecord().getVisceralFatGrade())-CoolPublicMethod.getOnePoint2(data.getData().getLastRecord().getVisceralFatGrade())))+"级");
                        if((data.getData().getCurrentRecord().getVisceralFatGrade()-data.getData().getLastRecord().getVisceralFatGrade())>0){
                            imgZhifangGradeChange.setImageResource(R.mipmap.icon_up_up);
                        }else{
                            imgZhifangGradeChange.setImageResource(R.mipmap.icon_down_down);
                        }


                        tvJirouliangChangeValue.setText(CoolPublicMethod.getOnePoint(Math.abs(CoolPublicMethod.getOnePoint2(data.getData().getCurrentRecord().getMuscleMass())-CoolPublicMethod.getOnePoint2(data.getData().getLastRecord().getMuscleMass())))+"kg");
                        if((data.getData().getCurrentRecord().getMuscleMass()-data.getData().getLastRecord().getMuscleMass())>0){
                            imgJirouliangChange.setImageResource(R.mipmap.icon_up_up);
                        }else{
                            imgJirouliangChange.setImageResource(R.mipmap.icon_down_down);
                        }

                        tvGuliangChangeValue.setText(CoolPublicMethod.getOnePoint(Math.abs(CoolPublicMethod.getOnePoint2(data.getData().getCurrentRecord().getBoneMass())-CoolPublicMethod.getOnePoint2(data.getData().getLastRecord().getBoneMass())))+"kg");
                        if((data.getData().getCurrentRecord().getBoneMass()-data.getData().getLastRecord().getBoneMass())>0){
                            imgGuliangChange.setImageResource(R.mipmap.icon_up_up);
                        }else{
                            imgGuliangChange.setImageResource(R.mipmap.icon_down_down);
                        }

                        tvDanbaizhiChangeValue.setText(CoolPublicMethod.getOnePoint(Math.abs(CoolPublicMethod.getOnePoint2(data.getData().getCurrentRecord().getProteinContent())-CoolPublicMethod.getOnePoint2(data.getData().getLastRecord().getProteinContent())))+"%");
                        if((data.getData().getCurrentRecord().getProteinContent()-data.getData().getLastRecord().getProteinContent())>0){
                            imgDanbaizhiChange.setImageResource(R.mipmap.icon_up_up);
                        }else{
                            imgDanbaizhiChange.setImageResource(R.mipmap.icon_down_down);
                        }

                        tvShuifenChangeValue.setText(CoolPublicMethod.getOnePoint(Math.abs(CoolPublicMethod.getOnePoint2(data.getData().getCurrentRecord().getMoistureContent())-CoolPublicMethod.getOnePoint2(data.getData().getLastRecord().getMoistureContent())))+"%");
                        if((data.getData().getCurrentRecord().getMoistureContent()-data.getData().getLastRecord().getMoistureContent())>0){
                            imgShuifenChange.setImageResource(R.mipmap.icon_up_up);
                        }else{
                            imgShuifenChange.setImageResource(R.mipmap.icon_down_down);
                        }

                        tvPixiaChangeValue.setText(CoolPublicMethod.getOnePoint(Math.abs(CoolPublicMethod.getOnePoint2(data.getData().getCurrentRecord().getSubcutaneousFatPercentage())-CoolPublicMethod.getOnePoint2(data.getData().getLastRecord().getSubcutaneousFatPercentage())))+"%");
                        if((data.getData().getCurrentRecord().getSubcutaneousFatPercentage()-data.getData().getLastRecord().getSubcutaneousFatPercentage())>0){
                            imgPixiaChange.setImageResource(R.mipmap.icon_up_up);
                        }else{
                            imgPixiaChange.setImageResource(R.mipmap.icon_down_down);
                        }


                        // The difference is cast to int before the absolute value is taken, so
                        // 31.8 after 30.5 gives a truncated 1.3 and shows 1岁. The arrow test below
                        // uses the raw difference.
                        tvShengliChangeValue.setText(Math.abs((int)(data.getData().getCurrentRecord().getPhysiologicalAge()-data.getData().getLastRecord().getPhysiologicalAge()))+"岁");
                        // The sign of the unrounded difference decides the arrow, so a gap of 0.4
                        // years shows 0岁 beside an up arrow.
                        if((data.getData().getCurrentRecord().getPhysiologicalAge()-data.getData().getLastRecord().getPhysiologicalAge())>0){
                            imgShengliChange.setImageResource(R.mipmap.icon_up_up);
                        }else{
                            imgShengliChange.setImageResource(R.mipmap.icon_down_down);
                        }

                        // For basal metabolic rate the absolute value is taken first and then
                        // truncated toward zero. A difference of -12.7 shows 12, with no unit,
                        // beside the down arrow.
                        tvJichuChangeValue.setText((int)Math.abs(data.getData().getCurrentRecord().getBasalMetabolicRate()-data.getData().getLastRecord().getBasalMetabolicRate())+"");
                        if((data.getData().getCurrentRecord().getBasalMetabolicRate()-data.getData().getLastRecord().getBasalMetabolicRate())>0){
                            imgJichuChange.setImageResource(R.mipmap.icon_up_up);
                        }else{
                            imgJichuChange.setImageResource(R.mipmap.icon_down_down);
                        }


                    }else{
                        // With either record missing, every change row shows "--". The arrow
                        // images are not touched here and keep whatever they showed before.
                        tvTimeBetween.setText("--");

                        tvWeightChangeValue.setText("--");
                        tvBmiChangeValue.setText("--");
                        tvTizhilvChangeValue.setText("--");
                        tvZhifangGradeChangeValue.setText("--");
                        tvJirouliangChangeValue.setText("--");
                        tvGuliangChangeValue.setText("--");
                        tvDanbaizhiChangeValue.setText("--");
                        tvShuifenChangeValue.setText("--");
                        tvPixiaChangeValue.setText("--");
                        tvShengliChangeValue.setText("--");
                        tvJichuChangeValue.setText("--");

                    }


                    // The current column is filled whenever the current record exists, whether or
                    // not the last record does.
                    if(data.getData().getCurrentRecord()!=null){
                        tvWeightAfterValue.setText(CoolPublicMethod.getOnePoint(data.getData().getCurrentRecord().getWeight())+"kg");
                        // Besides the record, the level tags need profile data. A visitor supplies
                        // height, age and gender through getVisotor(). The account supplies height
                        // and gender through getUserInfo(), plus an age computed by getAge from
                        // its birthday.
                        if(getVisotor()!=null&&getVisotor().getId()>0){
                            // Each level method sets the tag's background and returns its label,
                            // which setText then shows, so one call updates both.
                            tvBmiAfterTag.setText(getBMILevel(data.getData().getCurrentRecord().getBmi(),tvBmiAfterTag));
                            tvZhifangGradeAfterTag.setText(getZhifangGradeLevel(data.getData().getCurrentRecord().getVisceralFatGrade(),tvZhifangGradeAfterTag));
                            // The weight tag combines the record's weight with the profile's
                            // height in cm. The bone-mass tag two lines down uses the record's
                            // weight to pick its band.
                            tvWeightAfterTag.setText(getWeightLevel(data.getData().getCurrentRecord().getWeight(),getVisotor().getHeight(),tvWeightAfterTag));
                            tvTizhilvAfterTag.setText(getTiZhiLVLevel(getVisotor().getAge(),getVisotor().getGender(),data.getData().getCurrentRecord().getBodyFatPercentage(),tvTizhilvAfterTag));
                            tvJirouliangAfterTag.setText(getJirouLiangLevel(getVisotor().getHeight(),getVisotor().getGender(),data.getData().getCurrentRecord().getMuscleMass(),tvJirouliangAfterTag));
                            tvGuliangAfterTag.setText(getGuLiangLevel(data.getData().getCurrentRecord().getWeight(),getVisotor().getGender(),data.getData().getCurrentRecord().getBoneMass(),tvGuliangAfterTag));
                            tvDanbaizhiAfterTag.setText(getDanBaiLvLevel(getVisotor().getGender(),data.getData().getCurrentRecord().getProteinContent(),tvDanbaizhiAfterTag));
                            tvShuifenAfterTag.setText(getShuiFenLevel(getVisotor().getGender(),data.getData().getCurrentRecord().getMoistureContent(),tvShuifenAfterTag));
                            tvPixiaAfterTag.setText(getPiXiaLevel(getVisotor().getGender(),data.getData().getCurrentRecord().getSubcutaneousFatPercentage(),tvPixiaAfterTag));
                            tvShengliAfterTag.setText(getShengLiLevel(data.getData().getCurrentRecord().getPhysiologicalAge(),getVisotor().getAge(),tvShengliAfterTag));
                            tvJichuAfterTag.setText(getJiChuLevel(getVisotor().getAge(),getVisotor().getGender(),data.getData().getCurrentRecord().getWeight(),data.getData().getCurrentRecord().getBasalMetabolicRate(),tvJichuAfterTag));
                        }else{
                            tvBmiAfterTag.setText(getBMILevel(data.getData().getCurrentRecord().getBmi(),tvBmiAfterTag));
                            tvZhifangGradeAfterTag.setText(getZhifangGradeLevel(data.getData().getCurrentRecord().getVisceralFatGrade(),tvZhifangGradeAfterTag));
                            tvWeightAfterTag.setText(getWeightLevel(data.getData().getCurrentRecord().getWeight(),getUserInfo().getHeight(),tvWeightAfterTag));
                            // getAge is called again for each age-based tag. A null birthday gives
                            // age 0, which puts the person in the youngest bands.
                            tvTizhilvAfterTag.setText(getTiZhiLVLevel(getAge(getUserInfo().getBirthdayTime()),getUserInfo().getGender(),data.getData().getCurrentRecord().getBodyFatPercentage(),tvTizhilvAfterTag));
                            tvJirouliangAfterTag.setText(getJirouLiangLevel(getUserInfo().getHeight(),getUserInfo().getGender(),data.getData().getCurrentRecord().getMuscleMass(),tvJirouliangAfterTag));
                            tvGuliangAfterTag.setText(getGuLiangLevel(data.getData().getCurrentRecord().getWeight(),getUserInfo().getGender(),data.getData().getCurrentRecord().getBoneMass(),tvGuliangAfterTag));
                            tvDanbaizhiAfterTag.setText(getDanBaiLvLevel(getUserInfo().getGender(),data.getData().getCurrentRecord().getProteinContent(),tvDanbaizhiAfterTag));
                            tvShuifenAfterTag.setText(getShuiFenLevel(getUserInfo().getGender(),data.getData().getCurrentRecord().getMoistureContent(),tvShuifenAfterTag));
                            tvPixiaAfterTag.setText(getPiXiaLevel(getUserInfo().getGender(),data.getData().getCurrentRecord().getSubcutaneousFatPercentage(),tvPixiaAfterTag));
                            tvShengliAfterTag.setText(getShengLiLevel(data.getData().getCurrentRecord().getPhysiologicalAge(),getAge(getUserInfo().getBirthdayTime()),tvShengliAfterTag));
                            tvJichuAfterTag.setText(getJiChuLevel(getAge(getUserInfo().getBirthdayTime()),getUserInfo().getGender(),data.getData().getCurrentRecord().getWeight(),data.getData().getCurrentRecord().getBasalMetabolicRate(),tvJichuAfterTag));
                        }


                        // Apart from the weight value above, which gets kg, the other values are
                        // getOnePoint of the raw value with their unit. They are not passed
                        // through getOnePoint2 as in the change rows.
                        tvBmiAfterValue.setText(CoolPublicMethod.getOnePoint(data.getData().getCurrentRecord().getBmi())+"");
                        tvTizhilvAfterValue.setText(CoolPublicMethod.getOnePoint(data.getData().getCurrentRecord().getBodyFatPercentage())+"%");
                        tvZhifangGradeAfterValue.setText(CoolPublicMethod.getOnePoint(data.getData().getCurrentRecord().getVisceralFatGrade())+"级");
                        tvJirouliangAfterValue.setText(CoolPublicMethod.getOnePoint(data.getData().getCurrentRecord().getMuscleMass())+"kg");
                        tvGuliangAfterValue.setText(CoolPublicMethod.getOnePoint(data.getData().getCurrentRecord().getBoneMass())+"kg");
                        tvDanbaizhiAfterValue.setText(CoolPublicMethod.getOnePoint(data.getData().getCurrentRecord().getProteinContent())+"%");
                        tvShuifenAfterValue.setText(CoolPublicMethod.getOnePoint(data.getData().getCurrentRecord().getMoistureContent())+"%");
                        tvPixiaAfterValue.setText(CoolPublicMethod.getOnePoint(data.getData().getCurrentRecord().getSubcutaneousFatPercentage())+"%");
                        // Physiological age and basal metabolic rate are truncated to int, so 31.8
                        // shows 31岁 and 1690.9 shows 1690.
                        tvShengliAfterValue.setText((int)data.getData().getCurrentRecord().getPhysiologicalAge()+"岁");
                        tvJichuAfterValue.setText((int)data.getData().getCurrentRecord().getBasalMetabolicRate()+"");

                    }else{
                        // Without a current record each value shows "--" and each tag is emptied.
                        // The background a tag got from an earlier level call is not reset here.
                        tvWeightAfterValue.setText("--");
                        tvWeightAfterTag.setText("");
                        tvBmiAfterValue.setText("--");
                        tvBmiAfterTag.setText("");
                        tvTizhilvAfterValue.setText("--");
                        tvTizhilvAfterTag.setText("");
                        tvZhifangGradeAfterValue.setText("--");
                        tvZhifangGradeAfterTag.setText("");
                        tvJirouliangAfterValue.setText("--");
                        tvJirouliangAfterTag.setText("");
                        tvGuliangAfterValue.setText("--");
                        tvGuliangAfterTag.setText("");
                        tvDanbaizhiAfterValue.setText("--");
                        tvDanbaizhiAfterTag.setText("");
                        tvShuifenAfterValue.setText("--");
                        tvShuifenAfterTag.setText("");
                        tvPixiaAfterValue.setText("--");
                        tvPixiaAfterTag.setText("");
                        tvShengliAfterValue.setText("--");
                        tvShengliAfterTag.setText("");
                        tvJichuAfterValue.setText("--");
                        tvJichuAfterTag.setText("");
                    }


                    // The earlier column mirrors the current one, using the same profile data but
                    // the last record's values.
                    if(data.getData().getLastRecord()!=null){

                        if(getVisotor()!=null&&getVisotor().getId()>0){
                            // As in the current column, the weight and bone-mass tags use the last
                            // record's own weight, so the two columns can fall into different
                            // bands.
                            tvWeightBeforeTag.setText(getWeightLevel(data.getData().getLastRecord().getWeight(),getVisotor().getHeight(),tvWeightBeforeTag));
                            tvBmiBeforeTag.setText(getBMILevel(data.getData().getLastRecord().getBmi(),tvBmiBeforeTag));
                            tvTizhilvBeforeTag.setText(getTiZhiLVLevel(getVisotor().getAge(),getVisotor().getGender(),data.getData().getLastRecord().getBodyFatPercentage(),tvTizhilvBeforeTag));
                            tvZhifangGradeBeforeTag.setText(getZhifangGradeLevel(data.getData().getLastRecord().getVisceralFatGrade(),tvZhifangGradeBeforeTag));
                            tvJirouliangBeforeTag.setText(getJirouLiangLevel(getVisotor().getHeight(),getVisotor().getGender(),data.getData().getLastRecord().getMuscleMass(),tvJirouliangBeforeTag));
                            tvGuliangBeforeTag.setText(getGuLiangLevel(data.getData().getLastRecord().getWeight(),getVisotor().getGender(),data.getData().getLastRecord().getBoneMass(),tvGuliangBeforeTag));
                            tvDanbaizhiBeforeTag.setText(getDanBaiLvLevel(getVisotor().getGender(),data.getData().getLastRecord().getProteinContent(),tvDanbaizhiBeforeTag));
                            tvShuifenBeforeTag.setText(getShuiFenLevel(getVisotor().getGender(),data.getData().getLastRecord().getMoistureContent(),tvShuifenBeforeTag));
                            tvPixiaBeforeTag.setText(getPiXiaLevel(getVisotor().getGender(),data.getData().getLastRecord().getSubcutaneousFatPercentage(),tvPixiaBeforeTag));
                            tvShengliBeforeTag.setText(getShengLiLevel(data.getData().getLastRecord().getPhysiologicalAge(),getVisotor().getAge(),tvShengliBeforeTag));
                            tvJichuBeforeTag.setText(getJiChuLevel(getVisotor().getAge(),getVisotor().getGender(),data.getData().getLastRecord().getWeight(),data.getData().getLastRecord().getBasalMetabolicRate(),tvJichuBeforeTag));
                        }else{
                            tvWeightBeforeTag.setText(getWeightLevel(data.getData().getLastRecord().getWeight(),getUserInfo().getHeight(),tvWeightBeforeTag));
                            tvBmiBeforeTag.setText(getBMILevel(data.getData().getLastRecord().getBmi(),tvBmiBeforeTag));
                            tvTizhilvBeforeTag.setText(getTiZhiLVLevel(getAge(getUserInfo().getBirthdayTime()),getUserInfo().getGender(),data.getData().getLastRecord().getBodyFatPercentage(),tvTizhilvBeforeTag));
                            tvZhifangGradeBeforeTag.setText(getZhifangGradeLevel(data.getData().getLastRecord().getVisceralFatGrade(),tvZhifangGradeBeforeTag));
                            tvJirouliangBeforeTag.setText(getJirouLiangLevel(getUserInfo().getHeight(),getUserInfo().getGender(),data.getData().getLastRecord().getMuscleMass(),tvJirouliangBeforeTag));
                            tvGuliangBeforeTag.setText(getGuLiangLevel(data.getData().getLastRecord().getWeight(),getUserInfo().getGender(),data.getData().getLastRecord().getBoneMass(),tvGuliangBeforeTag));
                            tvDanbaizhiBeforeTag.setText(getDanBaiLvLevel(getUserInfo().getGender(),data.getData().getLastRecord().getProteinContent(),tvDanbaizhiBeforeTag));
                            tvShuifenBeforeTag.setText(getShuiFenLevel(getUserInfo().getGender(),data.getData().getLastRecord().getMoistureContent(),tvShuifenBeforeTag));
                            tvPixiaBeforeTag.setText(getPiXiaLevel(getUserInfo().getGender(),data.getData().getLastRecord().getSubcutaneousFatPercentage(),tvPixiaBeforeTag));
                            tvShengliBeforeTag.setText(getShengLiLevel(data.getData().getLastRecord().getPhysiologicalAge(),getAge(getUserInfo().getBirthdayTime()),tvShengliBeforeTag));
                            tvJichuBeforeTag.setText(getJiChuLevel(getAge(getUserInfo().getBirthdayTime()),getUserInfo().getGender(),data.getData().getLastRecord().getWeight(),data.getData().getLastRecord().getBasalMetabolicRate(),tvJichuBeforeTag));
                        }


                        // Same formatting as the current column: getOnePoint with units, with int
                        // truncation for the last two values.
                        tvWeightBeforeValue.setText(CoolPublicMethod.getOnePoint(data.getData().getLastRecord().getWeight())+"kg");
                        tvBmiBeforeValue.setText(CoolPublicMethod.getOnePoint(data.getData().getLastRecord().getBmi())+"");
                        tvTizhilvBeforeValue.setText(CoolPublicMethod.getOnePoint(data.getData().getLastRecord().getBodyFatPercentage())+"%");
                        tvZhifangGradeBeforeValue.setText(CoolPublicMethod.getOnePoint(data.getData().getLastRecord().getVisceralFatGrade())+"级");
                        tvJirouliangBeforeValue.setText(CoolPublicMethod.getOnePoint(data.getData().getLastRecord().getMuscleMass())+"kg");
                        tvGuliangBeforeValue.setText(CoolPublicMethod.getOnePoint(data.getData().getLastRecord().getBoneMass())+"kg");
                        tvDanbaizhiBeforeValue.setText(CoolPublicMethod.getOnePoint(data.getData().getLastRecord().getProteinContent())+"%");
                        tvShuifenBeforeValue.setText(CoolPublicMethod.getOnePoint(data.getData().getLastRecord().getMoistureContent())+"%");
                        tvPixiaBeforeValue.setText(CoolPublicMethod.getOnePoint(data.getData().getLastRecord().getSubcutaneousFatPercentage())+"%");
                        tvShengliBeforeValue.setText((int)data.getData().getLastRecord().getPhysiologicalAge()+"岁");
                        tvJichuBeforeValue.setText((int)data.getData().getLastRecord().getBasalMetabolicRate()+"");

                    }else{
                        // Without a last record the earlier column is blanked the same way, again
                        // leaving the tag backgrounds as they were.
                        tvWeightBeforeValue.setText("--");
                        tvWeightBeforeTag.setText("");
                        tvBmiBeforeValue.setText("--");
                        tvBmiBeforeTag.setText("");
                        tvTizhilvBeforeValue.setText("--");
                        tvTizhilvBeforeTag.setText("");
                        tvZhifangGradeBeforeValue.setText("--");
                        tvZhifangGradeBeforeTag.setText("");
                        tvJirouliangBeforeValue.setText("--");
                        tvJirouliangBeforeTag.setText("");
                        tvGuliangBeforeValue.setText("--");
                        tvGuliangBeforeTag.setText("");
                        tvDanbaizhiBeforeValue.setText("--");
                        tvDanbaizhiBeforeTag.setText("");
                        tvShuifenBeforeValue.setText("--");
                        tvShuifenBeforeTag.setText("");
                        tvPixiaBeforeValue.setText("--");
                        tvPixiaBeforeTag.setText("");
                        tvShengliBeforeValue.setText("--");
                        tvShengliBeforeTag.setText("");
                        tvJichuBeforeValue.setText("--");
                        tvJichuBeforeTag.setText("");
                    }

                } else {
                    // The server's code and message are passed on, and the previously shown
                    // comparison stays on screen.
                    resultCode(getActivity(), data.getCode(), data.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // As with the list request, the dialog is closed and the error passed on without a
                // getView check.
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                resultCode(getActivity(), errCode, errMsg);
            }
        });
    }


    /**
     * 体重等级 根据身高
     * @param weight
     * @param height 身高（cm）
     */
    public static String getWeightLevel(double weight,double height,TextView textView){
        // Classifies weight against the weight range that BMI cut-offs 18.5, 24 and 28 give for
        // the height in cm. Example: height 170 gives 1.7*1.7 = 2.89, so the bounds are 53.465,
        // 69.36 and 80.92. A weight of 72 kg falls in [69.36, 80.92) and returns 超重 with the pink
        // background.
        String weightTag ="正常";
        // A height of 0 makes all three bounds 0, so any weight of 0 or more returns 肥胖.
        double heightSquared = (height/100)*(height/100);
        double lowerBound = 18.5 * heightSquared;
        double upperBound = 24 * heightSquared;
        double secondUpperBound = 28 * heightSquared;
        // Each range includes its lower bound, so a weight exactly at 69.36 is already 超重. A NaN
        // weight matches no branch, sets no background and returns the starting 正常.
        if(weight<lowerBound){
            textView.setBackgroundResource(R.drawable.bg_yellow_tag);
            weightTag="偏低";
        }else if(weight>=lowerBound&&weight<upperBound){
            // Only this middle range uses green here. getBMILevel uses blue for the matching BMI
            // range.
            textView.setBackgroundResource(R.drawable.bg_green_tag);
            weightTag="正常";
        }else if(weight>=upperBound&&weight<secondUpperBound){
            textView.setBackgroundResource(R.drawable.bg_pink_tag);
            weightTag="超重";
        }else if(weight>=secondUpperBound){
            textView.setBackgroundResource(R.drawable.bg_red_tag);
            weightTag="肥胖";
        }

        return weightTag;
    }

    //BMI等级
    public static String getBMILevel(double bmi,TextView textView){
        // Applies the same cut-offs as getWeightLevel to the BMI itself, with blue for the middle
        // range and the labels 偏低, 标准, 偏高 and 超高. Example: 23.99 is 标准 and 24.0 is 偏高. A NaN BMI
        // matches nothing and returns 标准 with the background unchanged.
        String bmiTag  ="标准";
        if(bmi<18.5){
            textView.setBackgroundResource(R.drawable.bg_yellow_tag);
            bmiTag ="偏低";
        }else if(bmi>=18.5&&bmi<24){
            textView.setBackgroundResource(R.drawable.bg_blue_tag);

            bmiTag ="标准";
        }else if(bmi>=24&&bmi<28){
            textView.setBackgroundResource(R.drawable.bg_pink_tag);
            bmiTag ="偏高";
        }else if(bmi>=28){
            textView.setBackgroundResource(R.drawable.bg_red_tag);
            bmiTag ="超高";
        }
        return bmiTag;
    }

    //体脂率等级 根据性别和年龄
    public static String getTiZhiLVLevel(int age,int gender,double tizhilv,TextView textView){
        // Chooses one of four threshold sets by gender and age, then one of four ranges, each
        // including its lower bound. Example: gender 1, age 25, value 22 falls in [20, 26) and
        // returns 偏胖 in pink. The same value for any other gender at age 35 falls in [19, 24) and
        // returns 标准 in blue.
        String tizhilvTag  ="偏胖";
        // Only gender 1 takes this branch; every other value, 0 included, uses the second pair of
        // sets.
        if(gender==1){//男性
            // Ages 30 and above use the second set. The account path passes 0 when the birthday is
            // null, which counts as under 30.
            if(age<30){
                if(tizhilv<10){
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    tizhilvTag  ="优秀";
                }else if(tizhilv>=10&&tizhilv<20){
                    textView.setBackgroundResource(R.drawable.bg_blue_tag);
                    tizhilvTag  ="标准";
                }else if(tizhilv>=20&&tizhilv<26){
                    textView.setBackgroundResource(R.drawable.bg_pink_tag);
                    tizhilvTag  ="偏胖";
                }else{
                    // This final else also catches NaN, so a NaN value returns 肥胖 in red, as do
                    // the other three final branches.
                    textView.setBackgroundResource(R.drawable.bg_red_tag);
                    tizhilvTag  ="肥胖";
                }
            }else {
                if(tizhilv<11){
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    tizhilvTag  ="优秀";
                }else if(tizhilv>=11&&tizhilv<20){
                    textView.setBackgroundResource(R.drawable.bg_blue_tag);
                    tizhilvTag  ="标准";
                }else if(tizhilv>=20&&tizhilv<27){
                    textView.setBackgroundResource(R.drawable.bg_pink_tag);
                    tizhilvTag  ="偏胖";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_red_tag);
                    tizhilvTag  ="肥胖";
                }
            }
        }else{//女性
            if(age<30){
                if(tizhilv<18){
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    tizhilvTag  ="优秀";
                }else if(tizhilv>=18&&tizhilv<22){
                    textView.setBackgroundResource(R.drawable.bg_blue_tag);
                    tizhilvTag  ="标准";
                }else if(tizhilv>=22&&tizhilv<30){
                    textView.setBackgroundResource(R.drawable.bg_pink_tag);
                    tizhilvTag  ="偏胖";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_red_tag);
                    tizhilvTag  ="肥胖";
                }
            }else {
                if(tizhilv<19){
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    tizhilvTag  ="优秀";
                }else if(tizhilv>=19&&tizhilv<24){
                    textView.setBackgroundResource(R.drawable.bg_blue_tag);
                    tizhilvTag  ="标准";
                }else if(tizhilv>=24&&tizhilv<30){
                    textView.setBackgroundResource(R.drawable.bg_pink_tag);
                    tizhilvTag  ="偏胖";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_red_tag);
                    tizhilvTag  ="肥胖";
                }
            }
        }
        return tizhilvTag;
    }


    //基础代谢率 根据性别 根据年龄 根据体重
    public static String getJiChuLevel(int age,int gender,double weight,double jichu,TextView textView){
        /**
         *      计算公式：
         *         男
         * 0～2岁 BMR = 60.9 x 体重 - 54 (kcal/d)
         * 3～9岁 BMR = 22.7 x 体重 + 495 (kcal/d)
         * 10～17岁 BMR=17.5 x 体重 ＋651(kcal/d)
         * 18～29岁 BMR=15.3 x 体重 ＋679(kcal/d)
         * 30岁以上 BMR=11.6 x 体重 ＋879(kcal/d)
         *
         *         女性
         * 0～2岁 BMR=61 x 体重 - 51 (kcal/d)
         * 3～9岁 BMR=22.5 x 体重 ＋499（kcal/d）
         * 10～17岁 BMR=12.2 x 体重 ＋746(kcal/d)
         * 18～29岁 BMR=14.7 x 体重 ＋496(kcal/d)
         * 30岁以上 BMR=8.7 x 体重 ＋820(kcal/d)
         */

        String jichuTag  ="偏低";
        // The age bands are int ranges that cover every age, with negative ages falling into this
        // first band. Within a band the rate passes (达标, green) when it is at least the formula's
        // value for that gender and weight, and is 偏低 in yellow otherwise. Example: gender 1, age
        // 35, weight 70 gives 11.6*70+879, about 1691, so a rate of 1700 returns 达标 and 1600
        // returns 偏低.
        if(age<=2){
            // In every band gender 1 takes the first formula and any other gender value the
            // second.
            if(gender==1){//男
                if(60.9f*weight-54<=jichu){
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    jichuTag  ="达标";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    jichuTag  ="偏低";
                }
            }else{
                if(61*weight-51<=jichu){
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    jichuTag  ="达标";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    jichuTag  ="偏低";
                }
            }
        }else if(age>=3&&age<=9){
            if(gender==1){//男
                if(22.7f*weight+495<=jichu){
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    jichuTag  ="达标";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    jichuTag  ="偏低";
                }
            }else{
                if(22.5*weight+499<=jichu){
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    jichuTag  ="达标";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    jichuTag  ="偏低";
                }
            }
        }else if(age>=10&&age<=17){
            if(gender==1){//男
                if(17.5 * weight+651<=jichu){
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    jichuTag  ="达标";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    jichuTag  ="偏低";
                }
            }else{
                if(12.2f*weight+746<=jichu){
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    jichuTag  ="达标";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    jichuTag  ="偏低";
                }
            }
        }else if(age>=18&&age<=29){
            if(gender==1){//男
                if(15.3f*weight+679<=jichu){
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    jichuTag  ="达标";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    jichuTag  ="偏低";
                }
            }else{
                if(14.7f*weight+496<=jichu){
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    jichuTag  ="达标";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    jichuTag  ="偏低";
                }
            }
        }else if(age>=30){
            if(gender==1){//男
                // A NaN rate fails every <= test, so it returns 偏低 in yellow in each band.
                if(11.6f*weight+879<=jichu){
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    jichuTag  ="达标";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    jichuTag  ="偏低";
                }
            }else{
                if(8.7f*weight+820<=jichu){
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    jichuTag  ="达标";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    jichuTag  ="偏低";
                }
            }
        }
        return jichuTag;
    }


    //肌肉量等级 根据性别 根据身高
    public static String getJirouLiangLevel(double height,int gender,double jirouliang,TextView textView){
        /**
         *   男性(身高160cm以下)         38.5以下（提醒）	38.5~46.5（标准）	46.5以上（优秀）
         *   男性(身高160~170cm)          44.0以下（提醒）	44.0~52.4（标准）	52.4以上（优秀）
         *   男性(身高170cm以上)          49.4以下（提醒）	49.4~59.4（标准）	59.4以上（优秀）
         *   女性(身高150cm以下)        21.9以下（提醒）	21.9~34.7（标准）	34.7以上（优秀）
         *   女性(身高150~160cm)        32.9以下（提醒）	32.9~37.5（标准）	37.5以上（优秀）
         *   女性(身高160cm以上)        36.5以下（提醒）	36.5~42.5（标准）	42.5以上（优秀）
         */

        String jirouliangTag  ="提醒";
        // Height picks the threshold pair. Mass below the lower threshold is 提醒 (yellow), up to
        // the upper threshold is 标准 (blue), and the upper threshold and above is 优秀 (green).
        // Example: gender 1 at height 175 uses 49.4 and 59.4, so 55 returns 标准 and exactly 59.4
        // returns 优秀.
        if(gender==1){//男
            // Each height band includes its lower edge: for gender 1, heights of 160 and 170 go to
            // the higher band; for other genders, 150 and 160 do.
            if(height<160){
                if(jirouliang<38.5){
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    jirouliangTag  ="提醒";
                }else if(jirouliang>=38.5&&jirouliang<46.5){
                    textView.setBackgroundResource(R.drawable.bg_blue_tag);
                    jirouliangTag  ="标准";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    jirouliangTag  ="优秀";
                }

            }else if(height>=160&&height<170){
                if(jirouliang<44){
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    jirouliangTag  ="提醒";
                }else if(jirouliang>=44&&jirouliang<52.4){
                    textView.setBackgroundResource(R.drawable.bg_blue_tag);
                    jirouliangTag  ="标准";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    jirouliangTag  ="优秀";
                }
            }else{
                if(jirouliang<49.4){
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    jirouliangTag  ="提醒";
                }else if(jirouliang>=49.4&&jirouliang<59.4){
                    textView.setBackgroundResource(R.drawable.bg_blue_tag);
                    jirouliangTag  ="标准";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    jirouliangTag  ="优秀";
                }
            }

        }else{//女
            // Any gender other than 1 uses these bands. A NaN mass reaches the final else of its
            // band and returns 优秀.
            if(height<150){
                if(jirouliang<21.9){
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    jirouliangTag  ="提醒";
                }else if(jirouliang>=21.9&&jirouliang<34.7){
                    textView.setBackgroundResource(R.drawable.bg_blue_tag);
                    jirouliangTag  ="标准";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    jirouliangTag  ="优秀";
                }

            }else if(height>=150&&height<160){
                if(jirouliang<32.9){
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    jirouliangTag  ="提醒";
                }else if(jirouliang>=32.9&&jirouliang<37.5){
                    textView.setBackgroundResource(R.drawable.bg_blue_tag);
                    jirouliangTag  ="标准";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    jirouliangTag  ="优秀";
                }
            }else{
                if(jirouliang<36.5){
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    jirouliangTag  ="提醒";
                }else if(jirouliang>=36.5&&jirouliang<42.5){
                    textView.setBackgroundResource(R.drawable.bg_blue_tag);
                    jirouliangTag  ="标准";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    jirouliangTag  ="优秀";
                }
            }
        }
        return jirouliangTag;
    }



    //水分等级 根据性别
    public static String getShuiFenLevel(int gender,double shuifen,TextView textView){
        /**
         *    男性：55%以下 (偏低)	55-65%（标准）	65%以上（优秀）
         *    女性：45%以下 (偏低)	45-60%（标准）	60%以上（优秀）
         */
        String shuifenTag  ="偏低";

        // Gender 1 uses 55 and 65, any other gender 45 and 60, and each lower bound is inclusive.
        // Example: 60 is 标准 for gender 1 but 优秀 for gender 0. A NaN value reaches the final else
        // and returns 优秀.
        if(gender==1){//男性
            if(shuifen<55){
                textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                shuifenTag  ="偏低";
            }else if(shuifen>=55&&shuifen<65){
                textView.setBackgroundResource(R.drawable.bg_blue_tag);
                shuifenTag  ="标准";
            }else{
                textView.setBackgroundResource(R.drawable.bg_green_tag);
                shuifenTag  ="优秀";
            }
        }else{//女性
            if(shuifen<45){
                textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                shuifenTag  ="偏低";
            }else if(shuifen>=45&&shuifen<60){
                textView.setBackgroundResource(R.drawable.bg_blue_tag);
                shuifenTag  ="标准";
            }else{
                textView.setBackgroundResource(R.drawable.bg_green_tag);
                shuifenTag  ="优秀";
            }
        }

        return shuifenTag;
    }



    //脂肪等级 固定
    public static String getZhifangGradeLevel(double zhifangGrade,TextView textView){
        /**
         *    ● 4.5以下 标准
         *    ● 4.5～9.5 提醒
         *    ● 9.5～14.5 偏高
         *    ● 14.5以上 超高
         */

        String zhifangGradeTag  ="标准";

        // Unlike most of the other levels, the lowest range is the good one: under 4.5 is 标准 in
        // blue, then 提醒, 偏高 and 超高 as the grade rises. Example: 9.49 is 提醒 and 9.5 is 偏高.
        if(zhifangGrade<4.5){
            textView.setBackgroundResource(R.drawable.bg_blue_tag);
            zhifangGradeTag  ="标准";
        }else if(zhifangGrade>=4.5&&zhifangGrade<9.5){
            textView.setBackgroundResource(R.drawable.bg_yellow_tag);
            zhifangGradeTag  ="提醒";
        }else if(zhifangGrade>=9.5&&zhifangGrade<14.5){
            textView.setBackgroundResource(R.drawable.bg_pink_tag);
            zhifangGradeTag  ="偏高";
        }else if(zhifangGrade>=14.5){
            textView.setBackgroundResource(R.drawable.bg_red_tag);
            zhifangGradeTag  ="超高";
        }else{
            // Every number is caught by the branches above, so only NaN reaches this one. It
            // returns 正常 without touching the background.
            zhifangGradeTag  ="正常";
        }

        return zhifangGradeTag;
    }


    //骨量 根据体重 根据性别
    public static String getGuLiangLevel(double weight,int gender,double guliang,TextView textView){
        /**
         * 　● 男性
         * 　　体重 60kg以下：2.2以下（偏低）2.2～2.4（标准）2.4以上（优秀）
         * 　　体重 60～75kg：2.6以下（偏低）2.6～2.8（标准）2.8以上（优秀）
         * 　　体重 75kg以上：2.9以下（偏低）2.9～3.1（标准）3.1以上（优秀）
         * 　● 女性
         * 　　体重 45kg以下：1.5以下（偏低）1.5～1.7（标准）1.7以上（优秀）
         * 　　体重 45～60kg：1.9以下（偏低）1.9～2.1（标准）2.1以上（优秀）
         * 　　体重 60kg以上：2.2以下（偏低）2.2～2.4（标准）2.4以上（优秀）
         */

        String guliangTag  ="偏低";
        // The record's weight picks the band: for gender 1, under 60, 60 up to 75, and 75 and
        // above; for others, under 45, 45 up to 60, and 60 and above. Example: gender 0, weight 52
        // and bone mass 2.0 use 1.9 and 2.1 and return 标准 in blue.
        if(gender==1){//男
            if(weight<60){
                if(guliang<2.2){
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    guliangTag  ="偏低";
                }else if(guliang>=2.2&&guliang<2.4){
                    textView.setBackgroundResource(R.drawable.bg_blue_tag);
                    guliangTag  ="标准";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    guliangTag  ="优秀";
                }

            }else if(weight>=60&&weight<75){
                if(guliang<2.6){
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    guliangTag  ="偏低";
                }else if(guliang>=2.6&&guliang<2.8){
                    textView.setBackgroundResource(R.drawable.bg_blue_tag);
                    guliangTag  ="标准";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    guliangTag  ="优秀";
                }
            }else{
                if(guliang<2.9){
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    guliangTag  ="偏低";
                }else if(guliang>=2.9&&guliang<3.1){
                    textView.setBackgroundResource(R.drawable.bg_blue_tag);
                    guliangTag  ="标准";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    guliangTag  ="优秀";
                }
            }

        }else{//女
            // Both the weight band and the bone-mass range include their lower edge, so a weight
            // of exactly 45 uses the 1.9 and 2.1 thresholds.
            if(weight<45){
                if(guliang<1.5){
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    guliangTag  ="偏低";
                }else if(guliang>=1.5&&guliang<1.7){
                    textView.setBackgroundResource(R.drawable.bg_blue_tag);
                    guliangTag  ="标准";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    guliangTag  ="优秀";
                }

            }else if(weight>=45&&weight<60){
                if(guliang<1.9){
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    guliangTag  ="偏低";
                }else if(guliang>=1.9&&guliang<2.1){
                    textView.setBackgroundResource(R.drawable.bg_blue_tag);
                    guliangTag  ="标准";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    guliangTag  ="优秀";
                }
            }else{
                if(guliang<2.2){
                    textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                    guliangTag  ="偏低";
                }else if(guliang>=2.2&&guliang<2.4){
                    textView.setBackgroundResource(R.drawable.bg_blue_tag);
                    guliangTag  ="标准";
                }else{
                    textView.setBackgroundResource(R.drawable.bg_green_tag);
                    guliangTag  ="优秀";
                }
            }
        }
        return guliangTag;
    }


    //蛋白率 根据性别
    public static String getDanBaiLvLevel(int gender,double danbailv,TextView textView){
        /**
         *  男：16以下 ：不足	16～18：标准	 18以上：优秀
         *  女：14以下 ：不足	14～16：标准	16以上：优秀
         */

        String danbailvTag  ="不足";
        // Gender 1 uses 16 and 18, any other gender 14 and 16, each lower bound inclusive.
        // Example: 16 is 标准 for gender 1 and 优秀 for gender 0.
        if(gender==1){//男
            if(danbailv<16){
                textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                danbailvTag  ="不足";
            }else if(danbailv>=16&&danbailv<18){
                textView.setBackgroundResource(R.drawable.bg_blue_tag);
                danbailvTag  ="标准";
            }else{
                textView.setBackgroundResource(R.drawable.bg_green_tag);
                danbailvTag  ="优秀";
            }

        }else{//女
            if(danbailv<14){
                textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                danbailvTag  ="不足";
            }else if(danbailv>=14&&danbailv<16){
                textView.setBackgroundResource(R.drawable.bg_blue_tag);
                danbailvTag  ="标准";
            }else{
                textView.setBackgroundResource(R.drawable.bg_green_tag);
                danbailvTag  ="优秀";
            }
        }

        return danbailvTag;
    }

    //皮下 根据性别
    public static String getPiXiaLevel(int gender,double pixia,TextView textView){
        /**
         *     男	7%以下(偏低)	7％-15％（标准） 15％ 以上(偏高)
         *     女 11%以下(偏低)	11％-17％（标准）17％ 以上(偏高)
         */

        String pixiaTag  ="标准";
        // High values are flagged here: at or above the upper bound is 偏高 in red, not a green
        // label. Example: gender 0 with 17 returns 偏高 and 16.9 returns 标准; gender 1 switches at
        // 15.
        if(gender==1){//男
            if(pixia<7){
                textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                pixiaTag  ="偏低";
            }else if(pixia>=7&&pixia<15){
                textView.setBackgroundResource(R.drawable.bg_blue_tag);
                pixiaTag  ="标准";
            }else{
                textView.setBackgroundResource(R.drawable.bg_red_tag);
                pixiaTag  ="偏高";
            }
        }else{//女
            if(pixia<11){
                textView.setBackgroundResource(R.drawable.bg_yellow_tag);
                pixiaTag  ="偏低";
            }else if(pixia>=11&&pixia<17){
                textView.setBackgroundResource(R.drawable.bg_blue_tag);
                pixiaTag  ="标准";
            }else{
                textView.setBackgroundResource(R.drawable.bg_red_tag);
                pixiaTag  ="偏高";
            }
        }

        return pixiaTag;
    }


    //生理年龄 根据年龄
    public static String getShengLiLevel(double shengli,int age,TextView textView){
        /**
         *处于（实际年龄-3）～（实际年龄+3）之间，则表示体内的状态属正常范围。这个范围内，生理年龄数字越小越健康。大于这个范围时，生理年龄就超出正常范围
         */

        String shengliTag  ="偏大";

        // The normal window is [age-3, age+3), built as doubles so the fractional physiological
        // age compares directly. Example: age 30 gives 27 and 33, so 26.5 is 年轻 (green), 27 up to
        // 32.99 is 正常 (blue) and 33 is 偏大 (red).
        double ageMinus3 = age-3;
        double agePlus3 = age+3;

        if(shengli<ageMinus3){
            textView.setBackgroundResource(R.drawable.bg_green_tag);
            shengliTag  ="年轻";
        }else if(shengli>=ageMinus3&&shengli<agePlus3){
            textView.setBackgroundResource(R.drawable.bg_blue_tag);
            shengliTag  ="正常";
        }else{
            // Values at or above age+3 and NaN both reach this branch, since every comparison with
            // NaN is false.
            textView.setBackgroundResource(R.drawable.bg_red_tag);
            shengliTag  ="偏大";
        }
        return shengliTag;
    }
}
