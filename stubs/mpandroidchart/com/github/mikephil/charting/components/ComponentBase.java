// Stand-in for MPAndroidChart's ComponentBase (no registry serves that library): a part of a chart that can be switched off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    /** The callers switch off only the parts the stand-in does not draw: the description, legend and right axis. */
    public void setEnabled(boolean enabled) {
    }
}
