/*
 * Shows a swipeable banner of guide images loaded from server config, with a horizontal row of dot
 * indicators that follows the current page, plus buttons that lead to registration or login.
 * onCreate builds the dot adapter, then getConfig fills both the dots and the banner from the same
 * image list. selectPos is the state shared by banner page changes and dot taps. Setting up the
 * screen also stores the "first" flag locally. A LoginSuccessBean event closes the screen.
 */
package com.ixviro.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolOnItemClickListener;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.view.banner.BannerView;
import com.dramero.lzccommon.view.banner.GlideImageLoader;
import com.dramero.lzccommon.view.banner.Transformer;
import com.dramero.lzccommon.vo.ResponseCode;
import com.ixviro.app.R;
import com.ixviro.app.bean.GetConfigGuideBean;
import com.ixviro.app.bean.LoginSuccessBean;
import com.ixviro.app.common.ConstsUrl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GuideActivity extends QLBaseActivity {
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @BindView(R.id.rcv_point)
    RecyclerView rcvPoint;
    @BindView(R.id.banner_ads)
    BannerView bannerAds;


    private CoolCommonRecycleviewAdapter<String> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * One dot per entry; the same list is given to the banner as its images.
     */
    private List<String> mDatas = new ArrayList<>();

    /**
     * Index of the highlighted dot. Both banner page changes and dot taps set it.
     */
    private int selectPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        findViews();
    }

    private void findViews() {

        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rcvPoint.setLayoutManager(layoutManager);
        adapter = new CoolCommonRecycleviewAdapter<String>(this, mDatas, R.layout.item_guide_point) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                ImageView img_point = holder.getView(R.id.img_point);
                // Only the dot at selectPos gets the selected background and every other dot gets
                // the normal one, so changing selectPos and notifying redraws the whole row.
                if (selectPos == position) {
                    img_point.setBackgroundResource(R.drawable.bg_63a6d6_circle_selected);
                } else {
                    img_point.setBackgroundResource(R.drawable.bg_cccccc_circle_normal);
                }

            }
        };
        rcvPoint.setAdapter(adapter);
        adapter.setOnItemClickListener(new CoolOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A dot tap moves only the highlight; this code does not scroll the banner to that
                // page.
                selectPos = position;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });

        getConfig();
        // Writes "first" = "true" as soon as the screen is built, before the config response
        // arrives.
        CoolSPUtil.insertDataToLoacl(this, "first", "true");
    }

    @OnClick({R.id.tv_register, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                // Each button also finishes this screen, so back from the next screen does not
                // return here.
                finish();
                break;
            case R.id.tv_login:
                startActivity(LoginActivity.class);
                finish();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(LoginSuccessBean e) {
        // Closes the guide when a LoginSuccessBean is posted to EventBus.
        finish();
    }

    /**
     * 引导页图片配置
     */
    public void getConfig() {
        // Requests the config entries of type "1", which getConfig reads as the guide images.
        CoolHttp.BASE(new GetRequest(ConstsUrl.getConfig).addParam("type", "1")).request(new ACallback<GetConfigGuideBean>() {
            @Override
            public void onSuccess(GetConfigGuideBean bean) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (bean == null) {
                    return;
                }
                if (bean.getCode() == ResponseCode.HTTP_SUCCESS) {
                    // A fresh list on each success keeps repeated loads from adding duplicate
                    // dots. The loop needs getData() to be non-null when the code is a success.
                    mDatas = new ArrayList<>();

                    for (int i = 0; i < bean.getData().size(); i++) {
                        mDatas.add(bean.getData().get(i).getConfigValue());
                    }
                    adapter.setmDatas(mDatas);
                    adapter.notifyDataSetChanged();
                    // Autoplay is off, so only user swipes change pages; DepthPage sets the page
                    // transition and GlideImageLoader loads each configValue.
                    bannerAds.setImages(mDatas)
                            .setBannerAnimation(Transformer.DepthPage)
                            .setBannerStyle(1)
                            .setImageLoader(new GlideImageLoader())
                            .isAutoPlay(false).start();
                    bannerAds.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // The position the banner reports becomes selectPos, so the dot at
                            // that index is highlighted.
                            selectPos = position;
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                } else {
                    // Server error codes go to the base class's resultCode with the server's
                    // message.
                    resultCode(GuideActivity.this, bean.getCode(), bean.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errorMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errorMsg);
                // Transport failures take the same resultCode path as server error codes.
                resultCode(GuideActivity.this, errCode, errorMsg);
            }
        });
    }
}
