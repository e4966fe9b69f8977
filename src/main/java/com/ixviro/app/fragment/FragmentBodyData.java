/*
 * Shows one body-composition metric from a weighing record as a labelled value with a colored
 * scale of two to four segments, a position marker and a level-specific advice text; for the first
 * metric it also shows a fixed four-row BMI reference list. A caller creates it through
 * getInstance with a Bundle, and onViewCreated hands off to initView, which reads the record,
 * metric index and title from those arguments and fills every bound view in one pass. The metric
 * index chooses which record value is shown and which FragmentCompareReport classifier turns it
 * into a level word. That classifier uses the visitor's profile when a visitor with a positive id
 * is set, and the logged-in user's profile otherwise. The level word then chooses the advice text,
 * the marker drawable and the marker's left margin, which is computed from the display width.
 */
package com.ixviro.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.ixviro.app.R;
import com.ixviro.app.bean.BMITipsBean;
import com.ixviro.app.bean.GetWeighingRecordListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance renders a single metric. Every field below except the bound views and unbinder is
 * reassigned by initView on each view creation, so nothing carries over from an earlier view
 * except the arguments Bundle.
 */
public class FragmentBodyData extends BaseFragment {

    /**
     * Container shown only when the metric index is 0 and hidden for every other index.
     */
    @BindView(R.id.linear_info)
    LinearLayout linearInfo;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_tag_value)
    TextView tvTagValue;
    @BindView(R.id.linear_progress)
    LinearLayout linearProgress;
    /**
     * Scale labels. They are filled in the same order as the levels whose marker margins grow, so
     * tvOne names the level drawn nearest the start of the bar. Metrics with fewer levels hide the
     * unused trailing labels.
     */
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    /**
     * Marker placed over the scale by changing its left margin. Its layout params are cast to
     * RelativeLayout.LayoutParams in initView, so its parent in fragment_body_data must be a
     * RelativeLayout or that cast throws.
     */
    @BindView(R.id.img_current)
    ImageView imgCurrent;
    /**
     * Segment backgrounds. Every case gives the first segment a tag1 drawable, the last one a tag3
     * drawable and the middle ones tag2, while the marker gets a tag4 drawable in the color of the
     * matching segment.
     */
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.img_four)
    ImageView imgFour;
    /**
     * Advice text picked from the classified level. If the level word matches no branch, it keeps
     * whatever text the layout gives it.
     */
    @BindView(R.id.tv_tag_tips)
    TextView tvTagTips;
    /**
     * Vertical list that shows the four BMI reference rows from mDatas through item_body_data.
     */
    @BindView(R.id.rcv)
    RecyclerView rcv;
    /**
     * Weighing record read from the "bean" argument. If it is absent, any of cases 0 to 9 throws a
     * NullPointerException at its first getter call.
     */
    private GetWeighingRecordListBean.ContentBean.RecordListBean recordListBean;
    /**
     * Metric index from the "pos" argument. By the getters used: 0 BMI, 1 body fat percentage, 2
     * visceral fat grade, 3 muscle mass, 4 bone mass, 5 protein, 6 moisture, 7 subcutaneous fat, 8
     * physiological age, 9 basal metabolic rate. Any other value matches no case, and the scale
     * and advice keep their layout defaults.
     */
    private int pos;
    private String title;
    private LinearLayoutManager layoutManager;
    /**
     * The four fixed BMI rows are rebuilt on every initView call. The adapter keeps a reference to
     * this list and also reads it by position in onBindView.
     */
    private List<BMITipsBean> mDatas;
    private CoolCommonRecycleviewAdapter<BMITipsBean> adapter;
    /**
     * Set in onCreateView and released in onDestroyView, so it lives exactly as long as one
     * fragment view.
     */
    private Unbinder unbinder;


    /**
     * The Bundle is stored unchanged as the fragment arguments. initView later expects it to hold
     * a Serializable "bean", an int "pos" and a String "title"; a missing "pos" reads as 0, which
     * is the BMI metric.
     */
    public static Fragment getInstance(Bundle arg) {
        FragmentBodyData f = new FragmentBodyData();
        f.setArguments(arg);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to container because the fragment manager adds
        // the returned root itself. Binding right after inflation makes every @BindView field
        // usable from onViewCreated onward.
        View root = inflater.inflate(R.layout.fragment_body_data, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs here rather than in onCreateView so that all bound views already exist and
        // the fragment is attached, since getActivity is used throughout initView.
        initView(view);
    }

    private void initView(View view) {
        // getArguments returns null when the fragment was built without getInstance, and in that
        // case this line throws.
        recordListBean = (GetWeighingRecordListBean.ContentBean.RecordListBean)getArguments().getSerializable("bean");
        pos = getArguments().getInt("pos");
        title = getArguments().getString("title");
        // A missing title is concatenated as the text "null" after the prefix rather than failing.
        tvTag.setText("您的"+title);
        // Only the first metric shows the info container; every other index hides it completely
        // with GONE, so it takes no space.
        if (pos == 0){
            linearInfo.setVisibility(View.VISIBLE);
        }else {
            linearInfo.setVisibility(View.GONE);
        }
        // The list always holds exactly four rows in ascending BMI order. Each row is given the
        // range text, a label and a remark, in that order.
        mDatas = new ArrayList<>();
        mDatas.add(new BMITipsBean("<18.5","体重过低","可能出现影响养不良"));
        mDatas.add(new BMITipsBean("18.5<BMI<24.0","体重正常","-----"));
        mDatas.add(new BMITipsBean("24.0<BMI<28.0","超重","患高血压的危险是体重正常者3~4倍"));
        mDatas.add(new BMITipsBean(">28.0","肥胖","慢性病患病风险增加"));
        layoutManager = new LinearLayoutManager(getActivity());
        rcv.setLayoutManager(layoutManager);
        // The anonymous adapter subclass binds one row per position. It copies the three strings
        // of the matching BMITipsBean into the row's three TextViews.
        adapter = new CoolCommonRecycleviewAdapter<BMITipsBean>(getActivity(), mDatas, R.layout.item_body_data) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tvBmi = holder.getView(R.id.tv_bmi);
                TextView tvCommits = holder.getView(R.id.tv_commits);
                TextView tvrelelasion = holder.getView(R.id.tv_releation);
                // Rows are read from mDatas by position, so a position always maps to the same row
                // of the fixed list.
                tvBmi.setText(mDatas.get(position).getValue());
                tvCommits.setText(mDatas.get(position).getTag());
                tvrelelasion.setText(mDatas.get(position).getInfo());
            }
        };
        rcv.setAdapter(adapter);
        // The existing params object is changed in place and reapplied at the end. A case that
        // matches no level therefore leaves the layout's own margin untouched.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgCurrent.getLayoutParams();
        // The width used here is the whole display width, not the measured width of the scale. It
        // is read while the view is still unmeasured, so a measured width is not yet available.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int windowWidth = dm.widthPixels;
        // Bar width is the display width minus the pixels dp2px returns for 40 dp. For example, a
        // 1080 px display where dp2px(40f) gives 120 leaves a 960 px bar.
        final int mProgressBarWidth = windowWidth - dp2px(40f);
        // Each case fills the value text and scale, classifies the value and places the marker.
        // There is no default branch.
        switch (pos){
            case 0:
                // BMI comes straight from the record, with no profile data needed to classify it.
                tvTagValue.setText(CoolPublicMethod.getOnePoint(recordListBean.getBmi()));
                tvOne.setText("偏低");
                tvTwo.setText("标准");
                tvThree.setText("偏高");
                tvFour.setText("超高");
                // Each case sets the visibility of all four labels and all four segments, so what
                // is shown never depends on the layout's defaults.
                tvOne.setVisibility(View.VISIBLE);
                tvTwo.setVisibility(View.VISIBLE);
                tvThree.setVisibility(View.VISIBLE);
                tvFour.setVisibility(View.VISIBLE);
                imgOne.setBackgroundResource(R.drawable.bg_yellow_tag1);
                imgTwo.setBackgroundResource(R.drawable.bg_blue_tag2);
                imgThree.setBackgroundResource(R.drawable.bg_pink_tag2);
                imgFour.setBackgroundResource(R.drawable.bg_red_tag3);
                imgOne.setVisibility(View.VISIBLE);
                imgTwo.setVisibility(View.VISIBLE);
                imgThree.setVisibility(View.VISIBLE);
                imgFour.setVisibility(View.VISIBLE);
                // The classifier receives a freshly created TextView that is never added to the
                // layout, so anything it does to that view stays off screen. Only its returned
                // level word is used below.
                String bmiLevel = FragmentCompareReport.getBMILevel(recordListBean.getBmi(), new TextView(getActivity()));
                if (TextUtils.equals("偏低",bmiLevel)){
                    tvTagTips.setText("您现在BMI指数偏低哦。体型消瘦者体力相对较差，而且抵抗力较低、免疫力较低。建议您注意补充营养，适当增重，达到健康体重！");
                    // Four-segment scales put the marker at the centre of a segment: 1/8, 3/8, 5/8
                    // and 7/8 of the bar. With the 960 px bar that gives 120, 360, 600 and 840 px.
                    params.leftMargin = mProgressBarWidth / 8;
                    imgCurrent.setBackgroundResource(R.drawable.bg_yellow_tag4);
                }else if (TextUtils.equals("标准",bmiLevel)){
                    tvTagTips.setText("恭喜您！您的BMI指数属于标准范围，请继续保持哦！");
                    // The multiplication happens before the integer division, so for a 961 px bar
                    // 2883 / 8 truncates to 360 rather than rounding.
                    params.leftMargin = mProgressBarWidth*3 / 8;
                    imgCurrent.setBackgroundResource(R.drawable.bg_blue_tag4);
                }else if (TextUtils.equals("偏高",bmiLevel)){
                    tvTagTips.setText("您现在BMI指数偏高哦！建议调整饮食、适当运动，努力恢复到健康体重和好身材！");
                    params.leftMargin = mProgressBarWidth*5 / 8;
                    imgCurrent.setBackgroundResource(R.drawable.bg_pink_tag4);
                }else if (TextUtils.equals("超高",bmiLevel)){
                    tvTagTips.setText("您的BMI指数超高！体型肥胖者容易出现乏力、打鼾、嗜睡的情况，患三高、脂肪肝、糖尿病等慢性病的风险也会提高，请立即开始减脂哦！");
                    params.leftMargin = mProgressBarWidth*7 / 8;
                    imgCurrent.setBackgroundResource(R.drawable.bg_red_tag4);
                }
                break;
            case 1:
                // The value is formatted by CoolPublicMethod.getOnePoint and then given a percent
                // sign.
                tvTagValue.setText(CoolPublicMethod.getOnePoint(recordListBean.getBodyFatPercentage()) + "%");
                tvOne.setText("优秀");
                tvTwo.setText("标准");
                tvThree.setText("偏胖");
                tvFour.setText("肥胖");
                tvOne.setVisibility(View.VISIBLE);
                tvTwo.setVisibility(View.VISIBLE);
                tvThree.setVisibility(View.VISIBLE);
                tvFour.setVisibility(View.VISIBLE);
                imgOne.setBackgroundResource(R.drawable.bg_green_tag1);
                imgTwo.setBackgroundResource(R.drawable.bg_blue_tag2);
                imgThree.setBackgroundResource(R.drawable.bg_pink_tag2);
                imgFour.setBackgroundResource(R.drawable.bg_red_tag3);
                imgOne.setVisibility(View.VISIBLE);
                imgTwo.setVisibility(View.VISIBLE);
                imgThree.setVisibility(View.VISIBLE);
                imgFour.setVisibility(View.VISIBLE);
                FragmentCompareReport.getTiZhiLVLevel(FragmentCompareReport.getAge(getUserInfo().getBirthdayTime()),getUserInfo().getGender(),recordListBean.getBodyFatPercentage(),new TextView(getActivity()));
                String level = "";
                // A visitor counts only when it is non-null and has a positive id. Otherwise the
                // logged-in user's profile is used.
                if (getVisotor() != null && getVisotor().getId() > 0){
                    // For a visitor the age comes directly from getAge. For the user it is derived
                    // from the birthday through FragmentCompareReport.getAge.
                    level =  FragmentCompareReport.getTiZhiLVLevel(getVisotor().getAge(),getVisotor().getGender(),recordListBean.getBodyFatPercentage(),new TextView(getActivity()));
                }else {
                    level =  FragmentCompareReport.getTiZhiLVLevel(FragmentCompareReport.getAge(getUserInfo().getBirthdayTime()),getUserInfo().getGender(),recordListBean.getBodyFatPercentage(),new TextView(getActivity()));
                }
                // The level word chooses the advice, margin and marker drawable. A word matching
                // none of the four branches leaves all three as they were.
                if (TextUtils.equals("优秀",level)){
                    tvTagTips.setText("恭喜您，您已拥有黄金体脂率，目前的身材相当理想！好身材的背后，藏着的是自律和坚持；你有多自律，你的身材管理就有多棒。请继续坚持，将完美进行到底！\n\n黄金体脂率区间为:19%≤体脂率≤22%\n\n轻啦提示:体脂率20%最优秀!");
                    params.leftMargin = mProgressBarWidth/ 8;
                    imgCurrent.setBackgroundResource(R.drawable.bg_green_tag4);
                }else if (TextUtils.equals("标准",level)){
                    tvTagTips.setText("恭喜您，您的体脂水平在标准范围内！请继续保持健康饮食、饭后走一走，保持体脂不攀高哦！\n\n黄金体脂率区间为:19%≤体脂率≤22%\n\n轻啦提示:体脂率20%最优秀!");
                    params.leftMargin = mProgressBarWidth*3 / 8;
                    imgCurrent.setBackgroundResource(R.drawable.bg_blue_tag4);
                }else if (TextUtils.equals("偏胖",level)){
                    tvTagTips.setText("您现在的体脂水平偏高，表示身材有些胖了，建议调整饮食、积极减脂，相信很快就能调整至最佳状态。\n\n黄金体脂率区间为:19%≤体脂率≤22%\n\n轻啦提示:体脂率20%最优秀!");
                    params.leftMargin = mProgressBarWidth*5 / 8;
                    imgCurrent.setBackgroundResource(R.drawable.bg_pink_tag4);
                }else if (TextUtils.equals("肥胖",level)){
                    tvTagTips.setText("您现在的体脂率过高，过高的体脂率不仅造成形体上的臃肿，更容易引发多种慢性疾病。建议您立即开始减脂！\n\n黄金体脂率区间为:19%≤体脂率≤22%\n\n轻啦提示:体脂率20%最优秀!");
                    params.leftMargin = mProgressBarWidth*7 / 8;
                    imgCurrent.setBackgroundResource(R.drawable.bg_red_tag4);
                }
                break;
            case 2:
                // The visceral fat grade is formatted the same way as the other decimal values and
                // followed by its grade unit.
                tvTagValue.setText(CoolPublicMethod.getOnePoint(recordListBean.getVisceralFatGrade()) + "级");
                tvOne.setText("标准");
                tvTwo.setText("提醒");
                tvThree.setText("偏高");
                tvFour.setText("超高");
                tvOne.setVisibility(View.VISIBLE);
                tvTwo.setVisibility(View.VISIBLE);
                tvThree.setVisibility(View.VISIBLE);
                tvFour.setVisibility(View.VISIBLE);
                imgOne.setBackgroundResource(R.drawable.bg_blue_tag1);
                imgTwo.setBackgroundResource(R.drawable.bg_yellow_tag2);
                imgThree.setBackgroundResource(R.drawable.bg_pink_tag2);
                imgFour.setBackgroundResource(R.drawable.bg_red_tag3);
                imgOne.setVisibility(View.VISIBLE);
                imgTwo.setVisibility(View.VISIBLE);
                imgThree.setVisibility(View.VISIBLE);
                imgFour.setVisibility(View.VISIBLE);

                // This classifier takes only the grade, so the visitor and user profiles do not
                // affect it.
                String zhifangGrade = FragmentCompareReport.getZhifangGradeLevel(recordListBean.getVisceralFatGrade(),new TextView(getActivity()));
                if (TextUtils.equals("标准",zhifangGrade)){
                    tvTagTips.setText("恭喜您！您现在的内脏脂肪等级正常，适当的内脏脂肪可以在内脏外起到支撑和衬垫作用，同时大幅降低心脑血管、糖尿病等疾病的发病风险。请继续保持哦！");
                    params.leftMargin = mProgressBarWidth/ 8;
                    imgCurrent.setBackgroundResource(R.drawable.bg_blue_tag4);
                }else if (TextUtils.equals("提醒",zhifangGrade)){
                    tvTagTips.setText("您现在的内脏脂肪等级稍高，建议您继续坚持减脂，坚持饮食调整、保持规律作息、努力达到每日一万步，很快就能达到标准水平！");
                    params.leftMargin = mProgressBarWidth*3 / 8;
                    imgCurrent.setBackgroundResource(R.drawable.bg_yellow_tag4);
                }else if (TextUtils.equals("偏高",zhifangGrade)){
                    tvTagTips.setText("现在的内脏脂肪等级偏高，要警惕脂肪肝、高血脂等疾病。请调整您的日常饮食，坚持科学合理的饮食方式，同时进行适量运动，向标准的内脏脂肪等级努力。");
                    params.leftMargin = mProgressBarWidth*5 / 8;
                    imgCurrent.setBackgroundResource(R.drawable.bg_pink_tag4);
                }else if (TextUtils.equals("超高",zhifangGrade)){
                    tvTagTips.setText("现在的内脏脂肪等级偏高，要警惕脂肪肝、高血脂等疾病。请调整您的日常饮食，坚持科学合理的饮食方式，同时进行适量运动，向标准的内脏脂肪等级努力。");
                    params.leftMargin = mProgressBarWidth*7 / 8;
                    imgCurrent.setBackgroundResource(R.drawable.bg_red_tag4);
                }
                break;
            case 3:
                // Muscle mass is shown in kilograms and classified against the height and gender
                // of whichever profile is chosen.
                tvTagValue.setText(CoolPublicMethod.getOnePoint(recordListBean.getMuscleMass()) + "kg");
                tvOne.setText("提醒");
                tvTwo.setText("标准");
                tvThree.setText("优秀");
                tvOne.setVisibility(View.VISIBLE);
                tvTwo.setVisibility(View.VISIBLE);
                tvThree.setVisibility(View.VISIBLE);
                // Muscle mass uses a three-segment scale, so the fourth label and the fourth
                // segment are hidden with GONE.
                tvFour.setVisibility(View.GONE);
                imgOne.setBackgroundResource(R.drawable.bg_yellow_tag1);
                imgTwo.setBackgroundResource(R.drawable.bg_blue_tag2);
                imgThree.setBackgroundResource(R.drawable.bg_green_tag3);
                imgOne.setVisibility(View.VISIBLE);
                imgTwo.setVisibility(View.VISIBLE);
                imgThree.setVisibility(View.VISIBLE);
                imgFour.setVisibility(View.GONE);
                FragmentCompareReport.getJirouLiangLevel(getUserInfo().getHeight(),getUserInfo().getGender(),recordListBean.getMuscleMass(),new TextView(getActivity()));
                String jirouLevel = "";
                // The same visitor-or-user rule as for body fat applies. Here the profile supplies
                // height and gender.
                if (getVisotor() != null && getVisotor().getId() > 0){
                    jirouLevel =  FragmentCompareReport.getJirouLiangLevel(getVisotor().getHeight(),getVisotor().getGender(),recordListBean.getMuscleMass(),new TextView(getActivity()));
                }else {
                    jirouLevel =  FragmentCompareReport.getJirouLiangLevel(getUserInfo().getHeight(),getUserInfo().getGender(),recordListBean.getMuscleMass(),new TextView(getActivity()));
                }

                if (TextUtils.equals("提醒",jirouLevel)){
                    tvTagTips.setText("您现在的肌肉量偏低。节食和运动量过少是肌肉流失的主要原因，建议增加蛋白质的摄入，同时适当增加无氧运动，逐步提高肌肉率至健康水平。\n\n0.0%约等于0kg肌肉量\n\n");
                    // Three-segment scales use sixths, which are the segment centres. With a 960
                    // px bar, the three positions are 160, 480 and 800 px.
                    params.leftMargin = mProgressBarWidth/ 6;
                    imgCurrent.setBackgroundResource(R.drawable.bg_yellow_tag4);
                }else if (TextUtils.equals("标准",jirouLevel)){
                    tvTagTips.setText("您现在的肌肉量在标准范围内，请继续保存合理饮食和适当运动。\n\n72.9%约等于34.5kg肌肉量\n\n");
                    params.leftMargin = mProgressBarWidth*3 / 6;
                    imgCurrent.setBackgroundResource(R.drawable.bg_blue_tag4);
                }else if (TextUtils.equals("优秀",jirouLevel)){
                    tvTagTips.setText("您现在的肌肉量比较充足，请继续保持合理饮食和适当运动。\n\n70.0%约等于35.5kg肌肉量");
                    params.leftMargin = mProgressBarWidth*5 / 6;
                    imgCurrent.setBackgroundResource(R.drawable.bg_green_tag4);
                }
                break;
            case 4:
                // Bone mass is classified against body weight and gender instead of height.
                tvTagValue.setText(CoolPublicMethod.getOnePoint(recordListBean.getBoneMass()) + "kg");
                tvOne.setText("偏低");
                tvTwo.setText("标准");
                tvThree.setText("优秀");
                tvOne.setVisibility(View.VISIBLE);
                tvTwo.setVisibility(View.VISIBLE);
                tvThree.setVisibility(View.VISIBLE);
                tvFour.setVisibility(View.GONE);
                imgOne.setBackgroundResource(R.drawable.bg_yellow_tag1);
                imgTwo.setBackgroundResource(R.drawable.bg_blue_tag2);
                imgThree.setBackgroundResource(R.drawable.bg_green_tag3);
                imgOne.setVisibility(View.VISIBLE);
                imgTwo.setVisibility(View.VISIBLE);
                imgThree.setVisibility(View.VISIBLE);
                imgFour.setVisibility(View.GONE);
                FragmentCompareReport.getGuLiangLevel(getUserInfo().getWeight(),getUserInfo().getGender(),recordListBean.getBoneMass(),new TextView(getActivity()));
                String guliang = "";
                // The visitor branch passes the visitor's weight, and the user branch passes the
                // user's stored weight.
                if (getVisotor() != null && getVisotor().getId() > 0){
                    guliang =  FragmentCompareReport.getGuLiangLevel(getVisotor().getWeight(),getVisotor().getGender(),recordListBean.getBoneMass(),new TextView(getActivity()));
                }else {
                    guliang =  FragmentCompareReport.getGuLiangLevel(getUserInfo().getWeight(),getUserInfo().getGender(),recordListBean.getBoneMass(),new TextView(getActivity()));
                }

                if (TextUtils.equals("偏低",guliang)){
                    tvTagTips.setText("您的骨量水平偏低，有可能出现腰背疼痛、驼背、易骨折等情况。节食、缺乏运动、过度防晒等都有可能导致骨量降低，请注意饮食平衡，补充钙、镁、维生素C、维生素D和胶原蛋白，每天户外晒太阳半小时，同时适当运动。长期坚持，骨量就会逐步恢复至健康水平。");
                    params.leftMargin = mProgressBarWidth/ 6;
                    imgCurrent.setBackgroundResource(R.drawable.bg_yellow_tag4);
                }else if (TextUtils.equals("标准",guliang)){
                    tvTagTips.setText("您的骨量水平在标准范围内。骨量在短期内不会出现明显变化，继续保持健康饮食和适当运动，就可以保持稳定健康的骨量水平啦~");
                    params.leftMargin = mProgressBarWidth*3 / 6;
                    imgCurrent.setBackgroundResource(R.drawable.bg_blue_tag4);
                }else if (TextUtils.equals("优秀",guliang)){
                    tvTagTips.setText("您的骨量水平偏高，代表骨密度较高，身体比较强健，请继续保持。");
                    params.leftMargin = mProgressBarWidth*5 / 6;
                    imgCurrent.setBackgroundResource(R.drawable.bg_green_tag4);
                }
                break;
            case 5:
                // Protein content is classified by gender alone.
                tvTagValue.setText(CoolPublicMethod.getOnePoint(recordListBean.getProteinContent()) + "%");
                tvOne.setText("不足");
                tvTwo.setText("标准");
                tvThree.setText("优秀");
                tvOne.setVisibility(View.VISIBLE);
                tvTwo.setVisibility(View.VISIBLE);
                tvThree.setVisibility(View.VISIBLE);
                tvFour.setVisibility(View.GONE);
                imgOne.setBackgroundResource(R.drawable.bg_yellow_tag1);
                imgTwo.setBackgroundResource(R.drawable.bg_blue_tag2);
                imgThree.setBackgroundResource(R.drawable.bg_green_tag3);
                imgOne.setVisibility(View.VISIBLE);
                imgTwo.setVisibility(View.VISIBLE);
                imgThree.setVisibility(View.VISIBLE);
                imgFour.setVisibility(View.GONE);
                // As in the other cases, the level word that actually drives the display comes
                // from the visitor-or-user branch that follows.
                FragmentCompareReport.getDanBaiLvLevel(getUserInfo().getGender(),recordListBean.getProteinContent(),new TextView(getActivity()));
                String danbai = "";
                if (getVisotor() != null && getVisotor().getId() > 0){
                    danbai =  FragmentCompareReport.getDanBaiLvLevel(getVisotor().getGender(),recordListBean.getProteinContent(),new TextView(getActivity()));
                }else {
                    danbai =  FragmentCompareReport.getDanBaiLvLevel(getUserInfo().getGender(),recordListBean.getProteinContent(),new TextView(getActivity()));
                }

                if (TextUtils.equals("不足",danbai)){
                    tvTagTips.setText("您的蛋白质水平偏低。蛋白质缺乏可能是由于日常饮食摄入不足，或因胃肠道、胰腺和肝病，导致蛋白质消化吸收及合成障碍。请在日常饮食中注意补充优质蛋白。\n\n");
                    params.leftMargin = mProgressBarWidth/ 6;
                    imgCurrent.setBackgroundResource(R.drawable.bg_yellow_tag4);
                }else if (TextUtils.equals("标准",danbai)){
                    tvTagTips.setText("您的蛋白质水平在标准范围内。不盲目节食，注意营养均衡，就能保持稳定的蛋白质水平啦！");
                    params.leftMargin = mProgressBarWidth*3 / 6;
                    imgCurrent.setBackgroundResource(R.drawable.bg_blue_tag4);
                }else if (TextUtils.equals("优秀",danbai)){
                    tvTagTips.setText("您的蛋白质水平优。说明您的营养摄入比较充分，日常可多食用高纤维蔬菜，注意平衡膳食即可。");
                    params.leftMargin = mProgressBarWidth*5 / 6;
                    imgCurrent.setBackgroundResource(R.drawable.bg_green_tag4);
                }
                break;
            case 6:
                // Moisture content uses the same three-level scale shape as protein. Its second
                // and third levels place the marker at different positions.
                tvTagValue.setText(CoolPublicMethod.getOnePoint(recordListBean.getMoistureContent()) + "%");
                tvOne.setText("偏低");
                tvTwo.setText("标准");
                tvThree.setText("优秀");
                tvOne.setVisibility(View.VISIBLE);
                tvTwo.setVisibility(View.VISIBLE);
                tvThree.setVisibility(View.VISIBLE);
                tvFour.setVisibility(View.GONE);
                imgOne.setBackgroundResource(R.drawable.bg_yellow_tag1);
                imgTwo.setBackgroundResource(R.drawable.bg_blue_tag2);
                imgThree.setBackgroundResource(R.drawable.bg_green_tag3);
                imgOne.setVisibility(View.VISIBLE);
                imgTwo.setVisibility(View.VISIBLE);
                imgThree.setVisibility(View.VISIBLE);
                imgFour.setVisibility(View.GONE);
                FragmentCompareReport.getShuiFenLevel(getUserInfo().getGender(),recordListBean.getMoistureContent(),new TextView(getActivity()));
                String shuifen = "";
                if (getVisotor() != null && getVisotor().getId() > 0){
                    shuifen =  FragmentCompareReport.getShuiFenLevel(getVisotor().getGender(),recordListBean.getMoistureContent(),new TextView(getActivity()));
                }else {
                    shuifen =  FragmentCompareReport.getShuiFenLevel(getUserInfo().getGender(),recordListBean.getMoistureContent(),new TextView(getActivity()));
                }



                if (TextUtils.equals("偏低",shuifen)){
                    tvTagTips.setText("您体内水分含量偏低，体循环不畅。请严格控制高盐、高脂肪食物的摄入量，同时适当增加运动量，记得多喝水哦。");
                    params.leftMargin = mProgressBarWidth/ 6;
                    imgCurrent.setBackgroundResource(R.drawable.bg_yellow_tag4);
                }else if (TextUtils.equals("标准",shuifen)){
                    tvTagTips.setText("恭喜您体内水分含量达标。保持规律的饮食和作息，每天八杯水就能保持正常水平啦！如出汗过多请注意补充水分，以防水分流失。");
                    params.leftMargin = mProgressBarWidth*3 / 6;
                    imgCurrent.setBackgroundResource(R.drawable.bg_blue_tag4);
                }else if (TextUtils.equals("优秀",shuifen)){
                    tvTagTips.setText("恭喜您体内水分含量达标。保持规律的饮食和作息，每天八杯水就能保持正常水平啦！如出汗过多请注意补充水分，以防水分流失。");
                    params.leftMargin = mProgressBarWidth*5 / 6;
                    imgCurrent.setBackgroundResource(R.drawable.bg_green_tag4);
                }
                break;
            case 7:
                // Subcutaneous fat is the only three-segment metric whose last segment and marker
                // use the red drawables.
                tvTagValue.setText(CoolPublicMethod.getOnePoint(recordListBean.getSubcutaneousFatPercentage()) + "%");
                tvOne.setText("偏低");
                tvTwo.setText("标准");
                tvThree.setText("偏高");
                tvOne.setVisibility(View.VISIBLE);
                tvTwo.setVisibility(View.VISIBLE);
                tvThree.setVisibility(View.VISIBLE);
                tvFour.setVisibility(View.GONE);
                imgOne.setBackgroundResource(R.drawable.bg_yellow_tag1);
                imgTwo.setBackgroundResource(R.drawable.bg_blue_tag2);
                imgThree.setBackgroundResource(R.drawable.bg_red_tag3);
                imgOne.setVisibility(View.VISIBLE);
                imgTwo.setVisibility(View.VISIBLE);
                imgThree.setVisibility(View.VISIBLE);
                imgFour.setVisibility(View.GONE);

                FragmentCompareReport.getPiXiaLevel(getUserInfo().getGender(),recordListBean.getSubcutaneousFatPercentage(),new TextView(getActivity()));
                String pixia = "";
                // Classified by gender alone, taken from the visitor when one with a positive id
                // is present.
                if (getVisotor() != null && getVisotor().getId() > 0){
                    pixia =  FragmentCompareReport.getPiXiaLevel(getVisotor().getGender(),recordListBean.getSubcutaneousFatPercentage(),new TextView(getActivity()));
                }else {
                    pixia =  FragmentCompareReport.getPiXiaLevel(getUserInfo().getGender(),recordListBean.getSubcutaneousFatPercentage(),new TextView(getActivity()));
                }

                if (TextUtils.equals("偏低",pixia)){
                    tvTagTips.setText("您现在的皮下脂肪水平偏低。请注意饮食均衡，适当增加营养，同时坚持运动，逐步恢复至健康水平。");
                    params.leftMargin = mProgressBarWidth/ 6;
                    imgCurrent.setBackgroundResource(R.drawable.bg_yellow_tag4);
                }else if (TextUtils.equals("标准",pixia)){
                    tvTagTips.setText("您现在的皮下脂肪水平在标准范围内，请继续坚持健康饮食、适当运动，保持最佳状态！");
                    params.leftMargin = mProgressBarWidth*3 / 6;
                    imgCurrent.setBackgroundResource(R.drawable.bg_blue_tag4);
                }else if (TextUtils.equals("偏高",pixia)){
                    tvTagTips.setText("您现在的皮下脂肪水平偏高。皮下脂肪过厚，不仅影响形体美，还有可能诱发一些慢性疾病。建议立即开始减脂，注意饮食均衡，同时适当运动，尽快恢复至健康水平。");
                    params.leftMargin = mProgressBarWidth*5 / 6;
                    imgCurrent.setBackgroundResource(R.drawable.bg_red_tag4);
                }
                break;
            case 8:
                // The cast drops any fractional part of the physiological age, so a value of 27.9
                // is shown as 27.
                tvTagValue.setText((int) recordListBean.getPhysiologicalAge() + "岁");
                tvOne.setText("年轻");
                tvTwo.setText("正常");
                tvThree.setText("偏大");
                tvOne.setVisibility(View.VISIBLE);
                tvTwo.setVisibility(View.VISIBLE);
                tvThree.setVisibility(View.VISIBLE);
                tvFour.setVisibility(View.GONE);
                imgOne.setBackgroundResource(R.drawable.bg_green_tag1);
                imgTwo.setBackgroundResource(R.drawable.bg_blue_tag2);
                imgThree.setBackgroundResource(R.drawable.bg_red_tag3);
                imgOne.setVisibility(View.VISIBLE);
                imgTwo.setVisibility(View.VISIBLE);
                imgThree.setVisibility(View.VISIBLE);
                imgFour.setVisibility(View.GONE);
                // The physiological age is compared against an actual age. That age comes from the
                // visitor directly or is derived from the user's birthday.
                FragmentCompareReport.getShengLiLevel(recordListBean.getPhysiologicalAge(),FragmentCompareReport.getAge(getUserInfo().getBirthdayTime()),new TextView(getActivity()));
                 String shengli = "";
                if (getVisotor() != null && getVisotor().getId() > 0){
                    shengli =  FragmentCompareReport.getShengLiLevel(recordListBean.getPhysiologicalAge(),getVisotor().getAge(),new TextView(getActivity()));
                }else {
                    shengli =  FragmentCompareReport.getShengLiLevel(recordListBean.getPhysiologicalAge(),FragmentCompareReport.getAge(getUserInfo().getBirthdayTime()),new TextView(getActivity()));
                }

                // The first level uses the green drawable and the smallest margin, 1/6 of the bar.
                if (TextUtils.equals("年轻",shengli)){
                    tvTagTips.setText( "您的生理年龄符合实际年龄，请继续保持！\n\n");
                    params.leftMargin = mProgressBarWidth/ 6;
                    imgCurrent.setBackgroundResource(R.drawable.bg_green_tag4);
                }else if (TextUtils.equals("正常",shengli)){
                    tvTagTips.setText( "您的生理年龄符合实际年龄，请继续保持！\n\n");
                    params.leftMargin = mProgressBarWidth*3 / 6;
                    imgCurrent.setBackgroundResource(R.drawable.bg_blue_tag4);
                }else if (TextUtils.equals("偏大",shengli)){
                    tvTagTips.setText("您的生理年龄高于实际年龄，说明身体状态低迷，建议您调整饮食、规律作息、释放压力，逐步恢复至良好状态~");
                    params.leftMargin = mProgressBarWidth*5 / 6;
                    imgCurrent.setBackgroundResource(R.drawable.bg_red_tag4);
                }
                break;
            case 9:
                // The basal metabolic rate is also cast, so any fraction is dropped before the
                // kcal unit is added.
                tvTagValue.setText((int) recordListBean.getBasalMetabolicRate() + "kcal");
                tvOne.setText("偏低");
                tvTwo.setText("达标");
                tvOne.setVisibility(View.VISIBLE);
                tvTwo.setVisibility(View.VISIBLE);
                // This is the only two-segment scale, so both the third and fourth labels and
                // segments are hidden.
                tvThree.setVisibility(View.GONE);
                tvFour.setVisibility(View.GONE);
                imgOne.setBackgroundResource(R.drawable.bg_yellow_tag1);
                imgTwo.setBackgroundResource(R.drawable.bg_green_tag3);
                imgOne.setVisibility(View.VISIBLE);
                imgTwo.setVisibility(View.VISIBLE);
                imgThree.setVisibility(View.GONE);
                imgFour.setVisibility(View.GONE);

                FragmentCompareReport.getJiChuLevel(FragmentCompareReport.getAge(getUserInfo().getBirthdayTime()),getUserInfo().getGender(),getUserInfo().getWeight(),recordListBean.getBasalMetabolicRate(),new TextView(getActivity()));
                String jichu = "";
                // This is the only classifier given age, gender and weight together, all taken
                // from the same chosen profile.
                if (getVisotor() != null && getVisotor().getId() > 0){
                    jichu =  FragmentCompareReport.getJiChuLevel(getVisotor().getAge(),getVisotor().getGender(),getVisotor().getWeight(),recordListBean.getBasalMetabolicRate(),new TextView(getActivity()));
                }else {
                    jichu =  FragmentCompareReport.getJiChuLevel(FragmentCompareReport.getAge(getUserInfo().getBirthdayTime()),getUserInfo().getGender(),getUserInfo().getWeight(),recordListBean.getBasalMetabolicRate(),new TextView(getActivity()));
                }

                // Only two level words are checked here. Any other result keeps the layout's
                // margin, marker drawable and advice text.
                if (TextUtils.equals("偏低",jichu)){
                    tvTagTips.setText("您的代谢水平偏低。建议您多喝水、睡眠充足、切勿节食，并适当进行力量训练，以达到标准基础代谢率。\n\n");
                    // These offsets are quarters, the centres of the two segments. With a 960 px
                    // bar that gives 240 px for the low level and 720 px for the reached level.
                    params.leftMargin = mProgressBarWidth/ 4;
                    imgCurrent.setBackgroundResource(R.drawable.bg_yellow_tag4);
                }else if (TextUtils.equals("达标",jichu)){
                    tvTagTips.setText("您的代谢水平优于标准水平！保持较高的基础代谢率，身体能耗会相应增加，不容易发胖。请继续加油，保持最佳状态！");
                    params.leftMargin = mProgressBarWidth*3 / 4;
                    imgCurrent.setBackgroundResource(R.drawable.bg_green_tag4);
                }
                break;
        }
        // Prints the final margin to standard output after the switch, whichever case ran.
        System.out.println("lp=   " + params.leftMargin);
        // Reapplying the params makes the view request a new layout. Changing leftMargin on the
        // object alone would not move the marker.
        imgCurrent.setLayoutParams(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the bound view fields must not be used. Any later access to the old views
        // has to wait for the next onCreateView to bind them again.
        unbinder.unbind();
    }
}
