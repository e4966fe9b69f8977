// Stand-in for MPAndroidChart's XAxis (no registry serves that library): the horizontal axis, where its labels go
// and at which x values.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /** At most about this many labels; they sit on whole x values. */
    private static final int LABEL_COUNT = 6;

    /** The labels always go below the chart. */
    public void setPosition(XAxisPosition position) {
    }

    /** The x values that get a label, each formatted through getValueFormatter() when drawn. */
    public List<Float> getLabelPositions() {
        float min = getAxisMinimum();
        float max = getAxisMaximum();
        float interval = Math.max(1f, (float) Math.ceil((max - min) / LABEL_COUNT));
        List<Float> positions = new ArrayList<>();
        for (float v = (float) Math.ceil(min / interval) * interval; v <= max; v += interval) {
            positions.add(v);
        }
        return positions;
    }
}
