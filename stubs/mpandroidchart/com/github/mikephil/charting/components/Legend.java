// Stand-in for MPAndroidChart's Legend (no registry serves that library): the key naming each data set under a chart,
// which the callers switch off (the stand-in draws no legend).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        LINE
    }

    /**
     * Ignored here, unlike MPAndroidChart, which keeps the form.
     */
    public void setForm(LegendForm form) {
    }
}
