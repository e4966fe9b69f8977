/*
 * A container that holds exactly one navigator view and relays the three pager callbacks to it.
 * setNavigator swaps out any previous child, adds the navigator at full size and then tells it to
 * build. Page callbacks are dropped until a navigator is set.
 */
package com.dramero.lzccommon.view.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dramero.lzccommon.view.magicindicator.abs.IPagerNavigator;

/**
 * Holds a navigator view and passes the pager's scrolling on to it (see {@link ViewPagerHelper}).
 */
public class MagicIndicator extends FrameLayout {
    private IPagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The navigator must be a View. */
    public void setNavigator(IPagerNavigator navigator) {
        mNavigator = navigator;
        // Clearing the children first means only the newest navigator is ever shown.
        removeAllViews();
        addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Called after addView, so the navigator builds with its parent already set.
        navigator.onAttachToMagicIndicator();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }
}
