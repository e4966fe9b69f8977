/*
 * A title strip for a pager. A HorizontalScrollView holds a FrameLayout in which the adapter's
 * indicator lies under a row of title views. build() runs once when MagicIndicator attaches and
 * creates these from the adapter and the current settings. Each layout pass records every title's
 * bounds, hands a copy to the indicator and scrolls again. Page callbacks store the position and
 * offset and forward them to the indicator, and a page selection recolours the titles. Because the
 * indicator and the scrolling read the same bounds, both track the same title.
 */
package com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dramero.lzccommon.view.magicindicator.abs.IPagerNavigator;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of titles from a {@link CommonNavigatorAdapter} with its indicator underneath. In adjust
 * mode the titles share the width; otherwise they keep their own widths and the strip scrolls so
 * that the current title sits at the scroll pivot (a fraction of the width).
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final HorizontalScrollView mScrollView;
    private final FrameLayout mContent;
    private final LinearLayout mTitleContainer;
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private boolean mAdjustMode;
    private float mScrollPivotX = 0.5f;
    /**
     * mSelected drives the title colours and changes only in onPageSelected; mPosition and
     * mPositionOffset follow the finger on every scroll event.
     */
    private int mSelected, mPosition;
    private float mPositionOffset;
    /**
     * Title rectangles in the title row's coordinates, refreshed on each layout. The list stays
     * empty until the first layout, so scrolling does nothing until then.
     */
    private final List<Rect> mTitleBounds = new ArrayList<>();

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mContent = new FrameLayout(context);
        mScrollView.addView(mContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Created here but attached only in build(), after the indicator, so the titles draw above
        // the indicator.
        mTitleContainer = new LinearLayout(context);
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    /** Builds the strip from the settings made so far; the app makes them all before attaching. */
    @Override
    public void onAttachToMagicIndicator() {
        build();
    }

    private void build() {
        // Adjust mode stretches the content to the viewport, so the weight-1 titles share the
        // visible width equally.
        mScrollView.setFillViewport(mAdjustMode);
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator != null) {
            mContent.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mContent.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View title = (View) mAdapter.getTitleView(context, i);
            // Adapter views are cast to View here and to IPagerTitleView in markSelected, so each
            // title must be both.
            mTitleContainer.addView(title, mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        if (mAdjustMode) {
            // Widens the row after adding it, so in adjust mode it fills mContent and the weights
            // have room to spread.
            mTitleContainer.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        }
        // Colours the titles and places the indicator for whatever page state was recorded before
        // the build, e.g. page 0 with offset 0 when no scroll has happened yet.
        markSelected();
        if (mIndicator != null) {
            mIndicator.onPageScrolled(mPosition, mPositionOffset, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are rebuilt from scratch because title widths can change on any layout.
        mTitleBounds.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View title = mTitleContainer.getChildAt(i);
            mTitleBounds.add(new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));
        }
        if (mIndicator != null) {
            // The indicator gets its own copy, so the next clear() here does not empty the list it
            // draws from.
            mIndicator.onPositionDataProvide(new ArrayList<>(mTitleBounds));
        }
        scrollToPivot();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToPivot();
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position;
        markSelected();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void markSelected() {
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == mSelected) {
                title.onSelected();
            } else {
                title.onDeselected();
            }
        }
    }

    /** Puts the centre of the (sliding) current title at the pivot. */
    private void scrollToPivot() {
        if (mAdjustMode || mTitleBounds.isEmpty()) {
            return;
        }
        // Indexes are clamped to the last title, so the final page, or a pager with more pages
        // than titles, still finds a rectangle.
        Rect current = mTitleBounds.get(Math.min(mPosition, mTitleBounds.size() - 1));
        Rect next = mTitleBounds.get(Math.min(mPosition + 1, mTitleBounds.size() - 1));
        // Example: centres 50 and 150 at offset 0.4 give 90. With width 400 and pivot 0.5 the
        // scroll x is 90 − 200 = −110, which HorizontalScrollView clamps to 0.
        float center = current.centerX() + (next.centerX() - current.centerX()) * mPositionOffset;
        mScrollView.scrollTo((int) (center - getWidth() * mScrollPivotX), 0);
    }
}
