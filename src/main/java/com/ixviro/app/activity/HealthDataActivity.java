package com.ixviro.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramero.lzccommon.view.magicindicator.MagicIndicator;
import com.dramero.lzccommon.view.magicindicator.ViewPagerHelper;
import com.dramero.lzccommon.view.magicindicator.buildins.UIUtil;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.ixviro.app.R;
import com.ixviro.app.fragment.FragmentCompareReport;
import com.ixviro.app.fragment.FragmentDataReport;

import java.util.Arrays;
import java.util.List;

/**
 * The health report of one record as two pages: the data report and the comparison with an earlier
 * record. The record is the int extra "cid"; 0 or absent means the newest.
 */
public class HealthDataActivity extends QLBaseActivity {
    @BindView(R.id.magIndictor)
    MagicIndicator magIndictor;
    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * Tab titles in page order. Its size drives both the pager's and the tab strip's page count,
     * so the two stay in step.
     */
    private List<String> mDataList = Arrays.asList("数据报告", "对比报告");
    /**
     * Read once in onCreate, before findViews, because the pager adapter copies it into each
     * fragment's arguments.
     */
    private int cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_health_data);
        ButterKnife.bind(this);
        // Reads 0 when the extra is missing, which matches the class rule that 0 means the newest
        // record.
        cid = getIntent().getIntExtra("cid", 0);
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        finish();
    }

    private void findViews() {
        setmTopTitle("健康数据");

        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position. After the activity is recreated, the existing fragments keep the
        // arguments they were first given.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Both fragments read "cid" from their arguments, which must not be null.
                Bundle bundle = new Bundle();
                bundle.putInt("cid", cid);
                // Every position other than 0 gets the comparison report. With two titles,
                // position 1 is the only other value.
                return position == 0 ? FragmentDataReport.getInstance(bundle) : FragmentCompareReport.getInstance(bundle);
            }

            @Override
            public int getCount() {
                return mDataList.size();
            }
        });

        // The tab strip is built by hand here: a navigator, an adapter that supplies title views
        // and the line indicator, and then a binding to the pager.
        magIndictor.setBackgroundColor(getResources().getColor(R.color.bg_background));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The two titles share the width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setTextSize(15);
                // Tapping a title moves the pager to that page. The ViewPagerHelper binding then
                // moves the selection and the indicator to follow.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the indicator's own fixed width, not stretched
                // across the whole title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // A 0dp offset sits the line at the very bottom of the strip.
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setColors(getResources().getColor(R.color.common_color));
                return indicator;
            }
        });
        magIndictor.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator. Without it, the
        // tabs would not follow swipes.
        ViewPagerHelper.bind(magIndictor, pager);
    }

    /**
     * Results of what the fragments start themselves reach them through super. The data report starts
     * the permission screen on this activity (request code 0), so every result is handed on to the
     * fragments as well; each acts only on its own request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the fragments at the top level only. Child fragments that they host
        // are not reached by this loop.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
