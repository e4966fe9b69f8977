/*
 * Connects a ViewPager to a MagicIndicator by adding a listener that forwards every page event
 * unchanged.
 */
package com.dramero.lzccommon.view.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {

    /** Passes the pager's scrolling and page changes on to the indicator. */
    public static void bind(final MagicIndicator indicator, ViewPager pager) {
        // Uses add rather than set, so the pager's existing listeners keep working; calling bind
        // twice on one pager forwards each event twice.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
