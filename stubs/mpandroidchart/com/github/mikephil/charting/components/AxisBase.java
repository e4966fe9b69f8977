// Stand-in for MPAndroidChart's AxisBase (no registry serves that library): what the x and y axes share.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private boolean customMinimum, customMaximum;
    private float axisMinimum, axisMaximum;
    private ValueFormatter valueFormatter;

    // The stand-in draws no grid lines, and an axis line only for the left axis, whose line the callers keep.
    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Sets the range from the data wherever no fixed minimum or maximum was given. */
    public void calculate(float dataMin, float dataMax) {
        if (!customMinimum) {
            axisMinimum = dataMin;
        }
        if (!customMaximum) {
            axisMaximum = dataMax;
        }
        // a single value gets half a unit of room on each side
        if (axisMaximum <= axisMinimum) {
            // MPAndroidChart instead widens an empty range by a full unit on each side, so this
            // stub's axis sits tighter around a single value.
            if (!customMinimum) {
                axisMinimum -= 0.5f;
            }
            if (!customMaximum) {
                axisMaximum += 0.5f;
            }
            if (axisMaximum <= axisMinimum) {
                axisMaximum = axisMinimum + 1f;
            }
        }
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The formatter the app set, or one writing the value itself. */
    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = new ValueFormatter() {
            };
        }
        return valueFormatter;
    }
}
