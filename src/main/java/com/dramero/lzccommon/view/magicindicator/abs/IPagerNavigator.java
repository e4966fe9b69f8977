/*
 * Contract for the view a MagicIndicator hosts: one build call on attach, then the same page
 * callbacks a ViewPager listener receives.
 */
package com.dramero.lzccommon.view.magicindicator.abs;

/**
 * What a {@link com.dramero.lzccommon.view.magicindicator.MagicIndicator} shows: it builds its
 * views when attached and follows the pager's scrolling.
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
