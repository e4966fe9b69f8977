package com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs;

/**
 * A title of a {@link com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.CommonNavigator}
 * (a View), told when its page becomes the selected one or stops being it.
 */
public interface IPagerTitleView {
    void onSelected();

    void onDeselected();
}
