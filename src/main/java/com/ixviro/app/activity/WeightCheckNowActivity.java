/*
 * Runs the step-on-scale screen. Two wave images pulse in a loop while it waits, and each weight
 * event that reaches onEventMainThread updates the kilograms shown. On an unstable reading the
 * waves keep or resume looping. On a stabilized one the activity computes BMI, body fat, muscle,
 * bone, protein, water, visceral fat, physical age and BMR itself, from the weight, the profile's
 * height, age and gender, and an impedance, then posts them to the weighing-record endpoint. The
 * restart flag links the two cases, so after a stable reading the next unstable one brings back
 * endless looping. Several helpers call getBodyFatPercent or getMusclePercent, so changing either
 * also shifts the figures built on them.
 */
package com.ixviro.app.activity;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.icomon.icdevicemanager.ICDeviceManager;
import cn.icomon.icdevicemanager.model.data.ICWeightData;

import com.dramero.lzccommon.network.common.GsonUtil;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.mode.BaseResulty;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.vo.ResponseCode;
import com.ixviro.app.R;
import com.ixviro.app.bean.DeviceDataBean;
import com.ixviro.app.bean.UpdateUserInfoBean;
import com.ixviro.app.common.ConstsUrl;
import com.ixviro.app.request.AddweighingRecordUserRequest;
import com.ixviro.app.request.AddweighingRecordVisitorRequest;

import org.greenrobot.eventbus.Subscribe;

public class WeightCheckNowActivity extends QLBaseActivity {
    @BindView(R.id.iv_wave)
    ImageView ivWave;
    @BindView(R.id.iv_wave_1)
    ImageView ivWave1;
    @BindView(R.id.iv_wave_2)
    ImageView ivWave2;
    @BindView(R.id.tv_check_tips)
    TextView tvCheckTips;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_look_health_data)
    TextView tvLookHealthData;
    @BindView(R.id.linear_check_ready)
    LinearLayout linearCheckReady;
    @BindView(R.id.rel_checking)
    RelativeLayout relChecking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_weight_check_now);
        // Binding has to follow setContentLayout because the views come from that layout, and
        // findViews has to follow binding because it uses the bound views.
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        // The back arrow closes this screen after the base handling runs.
        finish();
    }

    private void findViews() {
        setmTopTitle("立即上秤");
        // Both waves loop from the start, before any reading arrives.
        setAnim1(Animation.INFINITE);
        setAnim2(Animation.INFINITE);
        //自定义字体样式
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "MEDIUM.TTF");
        tvValue.setTypeface(fontFace);
        // Only a toast is shown. The screen stays open and still reacts to any weight events that
        // arrive.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()
                || !ICDeviceManager.shared().isSupportBLE(this)) {
            CoolPublicMethod.Toast(this, "未连接到设备，请重试");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_look_health_data)
    public void onViewClicked() {
        // Finishing right after starting the health screen means back navigation skips this one.
        startActivity(HealthDataActivity.class);
        finish();
    }

    /**
     * Plays the inner ring: the image grows from scale 1 to 1.4 about its centre while fading from
     * full to half opacity over 800 ms. The repeat count is set on the child animations and the
     * set shares one interpolator; Animation.INFINITE loops until clearAnimation, while 1 plays
     * one extra cycle as a finishing pulse.
     */
    private void setAnim1(int count) {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(1f, 1.4f, 1f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation aa = new AlphaAnimation(1f, 0.5f);
        sa.setRepeatCount(count);
        aa.setRepeatCount(count);
//设置播放时长
        set.setDuration(800);
        //设置属性，是否保持动画最后的状态
        set.setFillAfter(true);
        // With fill-after, the image keeps its last frame (scale 1.4, alpha 0.5) once a finite run
        // ends instead of snapping back.
        set.setFillBefore(false);
//为AnimationSet添加动画
        set.addAnimation(sa);
        set.addAnimation(aa);
        ivWave1.startAnimation(set);
    }

    /**
     * Plays the outer ring, which starts where setAnim1 ends (scale 1.4, alpha 0.5) and continues
     * to 1.8 and 0.1 over the same 800 ms, so the two images run as one widening wave.
     */
    private void setAnim2(int count) {
        AnimationSet set2 = new AnimationSet(true);
        ScaleAnimation sa2 = new ScaleAnimation(1.4f, 1.8f, 1.4f, 1.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation aa2 = new AlphaAnimation(0.5f, 0.1f);
        sa2.setRepeatCount(count);
        aa2.setRepeatCount(count);
//设置播放时长
        set2.setDuration(800);
//设置属性，是否保持动画最后的状态
        set2.setFillAfter(true);
        set2.setFillBefore(false);
        set2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the finishing run (count 1) shows the health-data link and the completed
                // text when it ends. Looping runs started with INFINITE do nothing here.
                if (count == 1) {
                    tvLookHealthData.setVisibility(View.VISIBLE);
                    tvCheckTips.setText("测量完成");
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
//为AnimationSet添加动画
        set2.addAnimation(sa2);
        set2.addAnimation(aa2);
        ivWave2.startAnimation(set2);
    }

    /**
     * Set after a stable reading has switched the waves to their finishing run. The next unstable
     * reading clears it and restarts the endless loops, so the loops are rebuilt once per new
     * weighing rather than on every unstable event.
     */
    boolean restart = false;

    /**
     * Handles each scale reading. Any reading swaps the ready layout for the measuring layout and
     * shows the weight with two decimals. Only a stabilized reading computes and posts a record,
     * and it does so every time one arrives.
     */
    @Subscribe
    public void onEventMainThread(DeviceDataBean deviceDataBean) {
        ICWeightData data = deviceDataBean.getData();
        //已上称
        linearCheckReady.setVisibility(View.GONE);
        relChecking.setVisibility(View.VISIBLE);
        if (data.isStabilized) {
            tvValue.setText(String.format("%.2f", data.weight_kg));
            // Logs the body figures the scale data already carries. The posted record does not use
            // them; it is filled from this class's own formulas.
            addLog(String.format("bmi=%.2f,body fat=%.2f,muscle=%.2f,water=%.2f,bone=%.2f,protein=%.2f,bmr=%d,visceral=%.2f,skeletal muscle=%.2f,physical age=%d",
                    data.bmi,data.bodyFatPercent,data.musclePercent,data.moisturePercent,data.boneMass,data.proteinPercent,data.bmr,data.visceralFat,data.smPercent,(int)data.physicalAge));
            //阻抗
            double imp = data.imp;
            // A missing impedance (below 10) is replaced by a fixed value, 500 for gender 1 and
            // 530 otherwise. A measured one passes through unchanged.
            if(imp<10){
                // A visitor counts as selected only when one exists and has an id above zero;
                // otherwise the logged-in user's profile is used. The same test is repeated below
                // to pick the request type.
                if (getVisotor() != null && getVisotor().getId() > 0) {
                    imp = getVisotor().getGender() == 1 ? 500 : 530;
                }else{
                    imp = getUserInfo().getGender() == 1 ? 500 : 530;
                }
            }
//            ввод данных о взвешивании
            if (getVisotor() != null && getVisotor().getId() > 0) {
                AddweighingRecordVisitorRequest request = new AddweighingRecordVisitorRequest();
                request.setWeight(data.getWeight_kg());
                request.setVisitorId(getVisotor().getId());
                request.setBmi(getBMI(data.weight_kg,getVisotor().getHeight()));
                request.setBodyFatPercentage(getBodyFatPercent(data.weight_kg,getVisotor().getHeight(),getVisotor().getAge(),getVisotor().getGender(),imp));
                // The int cast drops the half step from getVisceralFat, so a grade of 8.5 is sent
                // as 8.
                request.setVisceralFatGrade((int) getVisceralFat(data.weight_kg,getVisotor().getHeight(),getVisotor().getAge(),getVisotor().getGender(),imp));
                request.setMuscleMass(getMusclePercent2(data.weight_kg,getVisotor().getHeight(),getVisotor().getAge(),getVisotor().getGender(),imp));
                request.setBoneMass(getBoneMass(data.weight_kg,getVisotor().getHeight(),getVisotor().getAge(),getVisotor().getGender(),imp));
                request.setProteinContent(getProtein(data.weight_kg,getVisotor().getHeight(),getVisotor().getAge(),getVisotor().getGender(),imp));
                request.setMoistureContent(getMoisturePercent(data.weight_kg,getVisotor().getHeight(),getVisotor().getAge(),getVisotor().getGender(),imp));
                // Subcutaneous fat is derived from the body-fat percentage already set on the
                // request, so it must come after setBodyFatPercentage. For example, 24% body fat
                // gives 24 × 0.667 = 16.008.
                request.setSubcutaneousFatPercentage(request.getBodyFatPercentage()*0.667);
                request.setPhysiologicalAge(getPhysicalAge(data.weight_kg,getVisotor().getHeight(),getVisotor().getAge(),getVisotor().getGender(),imp));
                request.setBasalMetabolicRate(getBMR(data.weight_kg,getVisotor().getHeight(),getVisotor().getAge(),getVisotor().getGender(),imp));
                AddweighingRecordVisitor(request);
            } else {
                // Same figures as the visitor branch, keyed by the user's id and using an age
                // computed from the stored birthday time.
                AddweighingRecordUserRequest request = new AddweighingRecordUserRequest();
                request.setWeight(data.getWeight_kg());
                request.setUserId(getUserInfo().getId());
                request.setBmi(getBMI(data.weight_kg,getUserInfo().getHeight()));
                request.setBodyFatPercentage(getBodyFatPercent(data.weight_kg,getUserInfo().getHeight(),getAge(getUserInfo().getBirthdayTime()),getUserInfo().getGender(),imp));
                request.setVisceralFatGrade((int) getVisceralFat(data.weight_kg,getUserInfo().getHeight(),getAge(getUserInfo().getBirthdayTime()),getUserInfo().getGender(),imp));
                request.setMuscleMass(getMusclePercent2(data.weight_kg,getUserInfo().getHeight(),getAge(getUserInfo().getBirthdayTime()),getUserInfo().getGender(),imp));
                request.setBoneMass(getBoneMass(data.weight_kg,getUserInfo().getHeight(),getAge(getUserInfo().getBirthdayTime()),getUserInfo().getGender(),imp));
                request.setProteinContent(getProtein(data.weight_kg,getUserInfo().getHeight(),getAge(getUserInfo().getBirthdayTime()),getUserInfo().getGender(),imp));
                request.setMoistureContent(getMoisturePercent(data.weight_kg,getUserInfo().getHeight(),getAge(getUserInfo().getBirthdayTime()),getUserInfo().getGender(),imp));
                request.setSubcutaneousFatPercentage(request.getBodyFatPercentage()*0.667);
                request.setPhysiologicalAge(getPhysicalAge(data.weight_kg,getUserInfo().getHeight(),getAge(getUserInfo().getBirthdayTime()),getUserInfo().getGender(),imp));
                request.setBasalMetabolicRate(getBMR(data.weight_kg,getUserInfo().getHeight(),getAge(getUserInfo().getBirthdayTime()),getUserInfo().getGender(),imp));
                AddweighingRecord(request);
            }
            // Marks that the next unstable reading must restart the endless waves.
            restart = true;
            //测量稳定
            ivWave1.clearAnimation();
            ivWave2.clearAnimation();
            setAnim1(1);
            setAnim2(1);
        } else {
            tvValue.setText(String.format("%.2f", data.weight_kg));
            tvCheckTips.setText("正在测量中，请不要动哦~");
            // A new unstable reading hides the link again, since the weighing is no longer
            // settled.
            tvLookHealthData.setVisibility(View.INVISIBLE);
            if (restart) {
                restart = false;
                ivWave1.clearAnimation();
                ivWave2.clearAnimation();
                setAnim1(Animation.INFINITE);
                setAnim2(Animation.INFINITE);
            }
        }
    }
    //肌肉率
    private double getMusclePercent(double weight,int height,int age,int gender,double imp){
        // Returns muscle in kilograms, not a percentage. The gender formula is divided by 10, then
        // adjusted so that weight minus fat minus muscle (the remainder) ends up between 1 and 4
        // kg. For example, with weight 70, 20% fat (14 kg) and a raw muscle of 50, the remainder
        // is 6, so muscle becomes 52 and the remainder is 4.
        double muscle=0;
        if (gender==1)
        {
            muscle=-157.665-0.408*age+2.867*height+3.894*weight-0.1235*imp;
        }
        else
        {
            muscle=-164.556-0.206*age+3.186*height+1.934*weight-0.132*imp;
        }
        muscle=muscle/10;
        double fatKgs = weight* getBodyFatPercent(weight,height, age, gender, imp) / 100;//脂肪千克数
        //除去脂肪和肌肉后的剩余千克数
        double rest = weight-fatKgs-muscle;
        if (rest>=4)
        {
            muscle += rest-4;
        }
        else if (rest<=1)
        {
            // A remainder of 1 or less pulls muscle down (or pushes it up if negative) by the gap
            // to 1 kg, so the remainder becomes exactly 1.
            muscle += rest-1;
        }
        return muscle;
    }
    private double getMusclePercent2(double weight,int height,int age,int gender,double imp){
        // Dividing by weight and then multiplying by it gives back getMusclePercent's kilograms,
        // apart from floating-point rounding.
        return getMusclePercent(weight,height,age,gender,imp)/weight*weight;
    }
    //骨量
    private double getBoneMass(double weight,int height,int age,int gender,double imp){
        // Bone mass is the mass left after fat and the adjusted muscle. getMusclePercent already
        // forces that remainder to 1–4 kg, and the clamps below keep the result to that range.
        double muscle=getMusclePercent(weight,height,age,gender,imp);//肌肉千克数
        double fatKgs = weight * getBodyFatPercent(weight,height, age, gender, imp) / 100;//脂肪千克数
        double base = weight-fatKgs-muscle;
        if (base>=4)
        {
            base = 4;
        }
        else if (base<=1)
        {
            base = 1;
        }
        return base;
    }
    //水分
    private double getMoisturePercent(double weight,int height,int age,int gender,double imp){
        // The gender formula is divided by weight to give a water figure. base is then muscle
        // kilograms minus that share of weight, expressed as a percentage of weight.
        double musclePercent= getMusclePercent(weight,height,age,gender,imp);//肌肉千克数
        double bodywaterPercent=0;//水份率%
        if (gender==1)
        {
            bodywaterPercent=37.58*weight+9.39*height-0.32*age+9.7-0.6925*imp;
        }
        else
        {
            bodywaterPercent=29.7*weight + 8.77 * height + 1.28*age + 51.75-0.603*imp;
        }
        bodywaterPercent=bodywaterPercent/weight;
        double base=musclePercent-weight*bodywaterPercent/100;
        base=base/weight*100;
        double basewater = weight*0.32;
        // If that base is 32% or more, water is recomputed from muscle minus 32% of weight; if it
        // is 5% or less, from muscle minus 5% of weight. Values in between keep the formula's
        // water figure.
        if (base>=32)
        {
            base = musclePercent-basewater;
            bodywaterPercent = base/weight * 100;
        }
        else if (base<=5)
        {
            base = musclePercent-weight*0.05;
            bodywaterPercent = base / weight * 100;
        }
        // The result is rounded up to one decimal, then clamped to 20–85%.
        bodywaterPercent = myceil(bodywaterPercent);
        if (bodywaterPercent<20)
        {
            bodywaterPercent = 20;
        }
        else if (bodywaterPercent>85)
        {
            bodywaterPercent = 85;
        }
        return bodywaterPercent;
    }
    //生理年龄
    private double getPhysicalAge(double weight,int height,int age,int gender,double imp){
        // The gender formula clamped to 15–80 is used only to test whether it exceeds real age by
        // 5 or more. The returned age comes from a BMI band added to real age, with a default of
        // age + 7.
        double physicalAge=0;
        if (gender == 1)
        {
            physicalAge = 54.2270+0.4180*age-0.7471*height+0.9160*weight+0.0517*imp;
        }
        else
        {
            physicalAge = 83.2550+0.4610*age+1.5780*weight-1.1165*height+0.0415*imp;
        }
        if (physicalAge<15)
        {
            physicalAge = 15;
        }
        else if (physicalAge>=81)
        {
            physicalAge = 80;
        }
        // BMI is scaled by 10 so the bands are compared as integers. For example, BMI 22.5 gives
        // 225, which falls in the 220 band and returns age + 2.
        double base1 = getBMI(weight,height)*10;
        int baselif = age+7;
        if (physicalAge-age>=5)
        {
            // In this branch a scaled BMI from 300 to 349 lands in the empty block and keeps the
            // default age + 7.
            if (base1>=350)
            {
                baselif = age+9;
            }
            else if (base1>=300)
            {
            }
            else if (base1>=280)
            {
                baselif = age + 5;
            }
            else if (base1>=260)
            {
                baselif = age + 4;
            }
            else if (base1>=240)
            {
                baselif = age + 3;
            }
            else if (base1>=220)
            {
                baselif = age + 2;
            }
            else if (base1>=200)
            {
                baselif = age + 1;
            }
            else if (base1>=190)
            {
                baselif = age - 1;
            }
            else
            {
                // Below 190 the age follows BMI directly. For example, 175 gives 17 + age − 19,
                // which is age − 2.
                baselif = (int) base1 / 10 + age - 19;
            }
        }
        else
        {
            // This ladder has no case for scaled BMI from 300 to 349, so those values also keep
            // age + 7.
            if (base1<=189)
            {
                baselif = (int) base1 / 10 + age - 19;
            }
            else if (base1<=199)
            {
                baselif = age - 1;
            }
            else if (base1<=219)
            {
                baselif = age + 1;
            }
            else if (base1<=239)
            {
                baselif = age + 2;
            }
            else if (base1<=259)
            {
                baselif = age+3;
            }
            else if (base1<=279)
            {
                baselif = age + 4;
            }
            else if (base1<=299)
            {
                baselif = age + 5;
            }
            else if (base1>349)
            {
                baselif = age + 9;
            }
        }
        // The result is held between six years below and ten years above the real age.
        if (baselif - age >10)
        {
            baselif = age + 10;
        }
        else if (age-baselif>6)
        {
            baselif = age - 6;
        }
        return baselif;
    }
    //蛋白质
    private double getProtein(double weight,int height,int age,int gender,double imp){
        // Uses the same formula as the water calculation, clamped to 20–85. Protein is the muscle
        // kilograms minus that share of weight, taken as a percentage of weight and clamped to
        // 5–32.
        double musclePercent= getMusclePercent(weight,height,age,gender,imp);//肌肉千克数
        double baseP=0;
        if (gender==1)
        {
            baseP = 37.58 * weight + 9.39 * height - 0.32*age + 9.7 - 0.6925*imp;
        }
        else
        {
            baseP = 29.7 * weight + 8.77 * height + 1.28*age + 51.75 - 0.603*imp;
        }
        baseP = baseP / weight;
        if (baseP<20)
        {
            baseP = 20;
        }
        else if (baseP>85)
        {
            baseP = 85;
        }
        double protein=musclePercent-weight*baseP/100;
        protein=protein/weight*100;
        if (protein >= 32)
        {
            protein = 32;
        }
        else if (protein <= 5)
        {
            protein = 5;
        }
        return protein;
    }
    /**
     * Writes to standard output with a log= prefix.
     */
    void addLog(String log) {
        System.out.println("log=" + log);

    }
    //добавляем Вес
    public void AddweighingRecord(AddweighingRecordUserRequest data) {
        // Serializes the user request with Gson and posts it as JSON. A null result is ignored; a
        // result whose code is not HTTP_SUCCESS, or a transport failure, goes to resultCode with
        // the code and message.
        CoolHttp.BASE(new PostRequest(ConstsUrl.AddweighingRecord).setJson(GsonUtil.gson().toJson(data)))
                .request(new ACallback<BaseResulty<UpdateUserInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResulty<UpdateUserInfoBean> httpResulty) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (httpResulty == null)
                            return;
                        // A successful HTTP call can still carry a server error code, which is
                        // passed on here the same way as a failed call.
                        if (httpResulty.getCode() != ResponseCode.HTTP_SUCCESS) {
                            resultCode(WeightCheckNowActivity.this, httpResulty.getCode(), httpResulty.getMessage());
                        }
                    }
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(WeightCheckNowActivity.this, errCode, errMsg);
                    }
                });
    }
    //добавляем вес для гостя
    public void AddweighingRecordVisitor(AddweighingRecordVisitorRequest data) {
        // Works like AddweighingRecord and posts to the same endpoint; only the request body type
        // differs.
        CoolHttp.BASE(new PostRequest(ConstsUrl.AddweighingRecord).setJson(GsonUtil.gson().toJson(data)))
                .request(new ACallback<BaseResulty<UpdateUserInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResulty<UpdateUserInfoBean> httpResulty) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (httpResulty == null)
                            return;
                        if (httpResulty.getCode() != ResponseCode.HTTP_SUCCESS) {
                            resultCode(WeightCheckNowActivity.this, httpResulty.getCode(), httpResulty.getMessage());
                        }
                    }
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(WeightCheckNowActivity.this, errCode, errMsg);
                    }
                });
    }
    //индекс массы тела (BMI)
    private double getBMI(double weight,int height)
    {
        // Weight in kilograms times 10000 over height squared, so height is taken in centimetres.
        // For example, 70 kg at 175 gives 700000 / 30625 ≈ 22.86. The result is held between 4 and
        // 185.5.
        double bmi = (weight * 10000) / (height * height);
        if (bmi >= 185.5)
        {
            bmi = 185.5;
        }
        else if (bmi<4)
        {
            bmi = 4;
        }
        return bmi;
    }
    //метаболизм в покое
    private double getBMR(double weight,int height,int age,int gender,double imp)
    {
        // The gender formula is clamped to 400 at the low end and 3500 above 3501, and 100 is then
        // added to every result, so the returned value is never below 500.
        double bmr = 0;
        if (gender==1)
        {
            bmr = -311.7751 + 13.152 * weight + 7.5037 * height - 4.338 * age - 0.3486 * imp;
        }
        else
        {
            bmr = -288.282 + 9.947 * weight + 7.5432 * height - 3.438 * age - 0.309 * imp;
        }
        if (bmr <= 400)
        {
            bmr = 400;
        }
        else if (bmr >= 3501)
        {
            bmr = 3500;
        }
        return bmr + 100;
    }
    //жировой процент
    private double getBodyFatPercent(double weight,int height,int age,int gender,double imp)
    {
        // The formula gives fat in kilograms, which is turned into a percentage of weight and
        // clamped to 5–45. For example, a gender-1 person of 70 kg, 175, age 30, impedance 500
        // gives about 12.92 kg, which is 18.46%.
        double bodyFatPercent = 0;
        if (gender==1)
        {
            bodyFatPercent = 0.6220 * weight - 0.3315 * height + 0.0180 * age + 22.5640 + 0.00858 * imp;
        }
        else
        {
            bodyFatPercent = 0.7510 * weight - 0.3332 * height + 0.0196 * age + 22.7293 + 0.00726 * imp;
        }
        bodyFatPercent = bodyFatPercent / weight * 100;

        if (bodyFatPercent > 45)
        {
            bodyFatPercent = 45;
        }
        else if (bodyFatPercent < 5)
        {
            bodyFatPercent = 5;
        }
        return bodyFatPercent;
    }
    //жир вн орг
    private double getVisceralFat(double weight,int height,int age,int gender,double imp)
    {
        // The raw value is scaled by 10 and rounded to a half step: the whole part is kept, and 5
        // is added only when the remainder is above 5. For example, 8.73 becomes 87.3, then 80
        // plus 5 = 85, so the result is 8.5. The final value is clamped to 1–59.
        double visceralFat = 0;
        if (gender==1)
        {
            visceralFat = 0.4200 * weight - 0.2675 * height + 0.1460 * age + 13.9870 + 0.0123 * imp;
        }
        else
        {
            visceralFat = 0.2630 * weight - 0.1651 * height +0.0650 * age + 12.3450 + 0.0024 * imp;
        }
        visceralFat = visceralFat * 10;
        // Scaled values under 10 skip the rounding and reach the lower clamp unrounded.
        if(visceralFat >= 10){
            if (visceralFat > 589)
            {
                visceralFat = 589;
            }
            else
            {
                double rounded = (int) (visceralFat / 10) * 10;
                if (visceralFat % 10 > 5)
                {
                    rounded += 5;
                }
                visceralFat = rounded;
            }
        }
        visceralFat = visceralFat / 10;
        if (visceralFat >= 59)
        {
            visceralFat = 59;
        }
        else if (visceralFat <= 1)
        {
            visceralFat = 1;
        }
        return visceralFat;
    }
    /**
     * Moves the value to one decimal by cutting off the hundredths and adding a tenth. For
     * example, 45.67 becomes 4560 plus 10, divided by 100, giving 45.7. The first branch handles
     * values whose cut-off tenths are below 5, such as −0.37, which gives −0.4.
     */
    private double myceil(double d){
        if((int)(d*100/10)*10.0<5){
            if(d*100%10<-4){
                return ((int)(d*100/10)*10.0-10)/100;
            }
            return ((int)(d*100/10)*10.0)/100;
        }else{
            return ((int)(d*100/10)*10.0+10)/100;
        }
    }
}
