// Stand-in for MPAndroidChart's ValueFormatter (no registry serves that library): turns a value into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    /** Unless overridden: the value itself, without ".0" for whole numbers. */
    public String getFormattedValue(float value) {
        // For whole values this drops ".0", unlike MPAndroidChart's plain String.valueOf(value).
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
