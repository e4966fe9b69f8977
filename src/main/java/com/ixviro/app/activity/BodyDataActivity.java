/*
 * Shows ten body-metric pages in a swipeable pager with a scrolling tab strip above it. onCreate
 * reads a starting page index "pos" and a serialized weighing record "bean" from the launching
 * intent. findViews then fills the shared title list and builds two adapters from it: a fragment
 * adapter that hands each page its index, title and the same record, and a navigator adapter whose
 * tabs move the pager. Because both adapters take their counts and labels from mDataList, the list
 * must be filled before either adapter is attached. The pager opens last, at the requested index.
 */
package com.ixviro.app.activity;

import android.content.Context;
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
import com.ixviro.app.bean.GetWeighingRecordListBean;
import com.ixviro.app.fragment.FragmentBodyData;

import java.util.ArrayList;
import java.util.List;

public class BodyDataActivity extends QLBaseActivity {

    /**
     * Record from the intent extra "bean", passed unchanged to every page; getSerializableExtra
     * returns null when the extra is absent.
     */
    private GetWeighingRecordListBean.ContentBean.RecordListBean recordListBean;

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.magIndictor)
    MagicIndicator magIndictor;

    /**
     * Page to show first; getIntExtra falls back to 0, the first tab, when "pos" was not supplied.
     */
    private int pos;
    /**
     * Tab titles in page order; a title's position in this list is the page index its fragment
     * receives.
     */
    private List<String> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_body_data);
        ButterKnife.bind(this);
        pos = getIntent().getIntExtra("pos", 0);
        recordListBean=(GetWeighingRecordListBean.ContentBean.RecordListBean) getIntent().getSerializableExtra("bean");
        // Runs after ButterKnife.bind, because findViews uses pager and magIndictor, which are
        // still null before binding.
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        finish();
    }

    private void findViews() {
        setmTopTitle("身体指标");

        // The add order fixes each metric's page index, so a launcher passing pos 3 opens the
        // fourth title added here.
        mDataList.add("BMI");
        mDataList.add("体脂率");
        mDataList.add("内脏脂肪");
        mDataList.add("肌肉量");
        mDataList.add("骨量");
        mDataList.add("蛋白质");
        mDataList.add("水分");
        mDataList.add("皮下脂肪");
        mDataList.add("生理年龄");
        mDataList.add("基础代谢");

        // getItem is only asked for a page whose fragment does not exist yet, and builds a fresh
        // Bundle each time.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("pos", position);
                bundle.putString("title", mDataList.get(position));
                bundle.putSerializable("bean", recordListBean);
                return FragmentBodyData.getInstance(bundle);
            }

            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mDataList.get(position);
            }

        });

        magIndictor.setBackgroundColor(getResources().getColor(R.color.bg_background));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        // Adjust mode is off, so the ten tabs are not forced to share the screen width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));

                simplePagerTitleView.setTextSize(15);
                // index is final so that each tab's listener keeps its own page number; tapping
                // the tab moves the pager there.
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
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setColors(getResources().getColor(R.color.common_color));
                return indicator;
            }
        });

        magIndictor.setNavigator(commonNavigator);
        // Links the pager's scroll and selection events to the indicator, so swiping also moves
        // the tab highlight.
        ViewPagerHelper.bind(magIndictor, pager);
        // With ten pages and a limit of 10 on each side, every page stays in range of any current
        // page, so all ten fragments are kept once created, e.g. from page 0 pages 1 to 9 all fit.
        pager.setOffscreenPageLimit(10);
        // Set after both adapters are bound so the indicator follows the jump; ViewPager clamps an
        // index past the end to the last page.
        pager.setCurrentItem(pos);

    }
}
