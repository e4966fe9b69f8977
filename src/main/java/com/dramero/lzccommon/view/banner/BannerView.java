/*
 * Shows a horizontally swiped list of images, one ImageView per page, with an optional row of dots
 * along the bottom. The setters only store settings and return this for chaining; nothing is built
 * until start(). start() snapshots the images into a new PagerAdapter and creates one dot per
 * image. One internal page-change listener keeps the dots in step with the selected page and then
 * forwards every pager event to the single external listener, if one is set. Calling start() again
 * rebuilds the dots and the adapter from the current settings.
 */
package com.dramero.lzccommon.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dramero.lzccommon.view.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of images shown through an ImageLoader. Style 1 draws a row of circle dots over the bottom
 * edge; other styles draw none. Page indexes reported to the listener are the image indexes (0-based).
 */
public class BannerView extends FrameLayout {

    /**
     * The only style value with its own behaviour; any other value passed to setBannerStyle leaves
     * the dot row empty.
     */
    private static final int CIRCLE_INDICATOR = 1;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private int bannerStyle = CIRCLE_INDICATOR;
    /**
     * Single external listener: setting a new one replaces the old, and null stops forwarding.
     */
    private ViewPager.OnPageChangeListener listener;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        // The dot row overlays the pager, because a FrameLayout stacks its children. It is pinned
        // to the bottom and lifted 10 dp, and since the pager was added first the dots draw on
        // top.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.bottomMargin = dp(10);
        addView(indicator, lp);
        // Registered once here, so the dots update even when no external listener is set.
        // selectDot runs before forwarding, so a listener already sees the new dot state.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectDot(position);
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Replaces rather than appends to the stored list; the pager shows the change only after the
     * next start().
     */
    public BannerView setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    /**
     * The transformer class needs an accessible no-argument constructor, otherwise the reflection
     * failure is rethrown as IllegalArgumentException. The true argument asks the pager to draw
     * its pages in reverse order.
     */
    public BannerView setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public BannerView setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public BannerView setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** The banner never turns its pages by itself; the app asks for no auto-play. */
    public BannerView isAutoPlay(boolean autoPlay) {
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Shows the images set so far, from the first one. */
    public BannerView start() {
        // Clearing first keeps a repeated start() from stacking a second set of dots.
        indicator.removeAllViews();
        if (bannerStyle == CIRCLE_INDICATOR) {
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
                lp.leftMargin = lp.rightMargin = dp(4);
                indicator.addView(dot, lp);
            }
        }
        // The adapter works on this copy, so later setImages calls cannot change its count under
        // the pager; they take effect only on the next start().
        final List<Object> pages = new ArrayList<>(images);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are keyed by the ImageView itself, which is what instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // Without a loader the page stays an empty ImageView. The loader is read when each
                // page is created, so one set after start() still applies to pages built later.
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), pages.get(position), imageView);
                }
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Setting the adapter shows page 0 without necessarily firing onPageSelected, so the first
        // dot is highlighted here; with no dots this does nothing.
        selectDot(0);
        return this;
    }

    /**
     * Builds a fresh oval for every dot on each call: opaque white for the dot at position,
     * half-transparent white for the rest. A position past the last dot leaves all dots dim.
     */
    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int dp) {
        // Rounds dp to pixels, e.g. at density 2.75, 8 dp gives 22.0 + 0.5 → 22 px and 10 dp gives
        // 27.5 + 0.5 → 28 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
