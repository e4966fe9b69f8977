// Stand-in for MPAndroidChart's ILineDataSet (no registry serves that library): what the line chart draws from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IFillFormatter;

public interface ILineDataSet {
    int getEntryCount();
    Entry getEntryForIndex(int index);
    float getXMin();
    float getXMax();
    float getYMin();
    float getYMax();
    int getColor();
    int getCircleColor();
    int getCircleHoleColor();
    float getLineWidth();
    float getCircleRadius();
    float getValueTextSize();
    IFillFormatter getFillFormatter();
    Drawable getFillDrawable();
    DashPathEffect getDashPathEffectHighlight();
}
