// Stand-in for MPAndroidChart's Chart (no registry serves that library): what a chart view has besides its data:
// description, legend, x axis, marker, and the touch, drag, zoom, grid background and animation settings it ignores.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;

public abstract class Chart extends View {
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    protected IMarker marker;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    // A tap always highlights the nearest value and shows the marker there, the stand-in never drags, zooms or
    // draws a grid background, so these five leave it as it is.
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /** Draws the data at once, whatever the duration (the callers pass 0). */
    public void animateX(int durationMillis) {
        // Nothing is animated here and the duration is ignored, unlike MPAndroidChart, which
        // builds the chart up along x over durationMillis.
        invalidate();
    }
}
