/*
 * Declares what a card pager's adapter offers: its cards by position, and a shared maximum
 * elevation factor to read and set.
 */
package com.dramero.lzccommon.view.viewpager;

import androidx.cardview.widget.CardView;

interface CardAdapter {

    int getCount();

    CardView getCardViewAt(int position);

    int getMaxElevationFactor();
    void setMaxElevationFactor(int maxElevationFactor);
}
