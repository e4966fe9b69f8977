package com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark under the titles of a CommonNavigator (a View laid over the whole title strip). It
 * gets the bounds of every title in the strip, and follows the pager's scrolling.
 */
public interface IPagerIndicator {
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
