/*
 * A marker for the chart library. The chart calls refreshContent with the tapped entry, then uses
 * getOffset to place the marker relative to that point.
 */
package com.ixviro.app.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.ixviro.app.R;

/**
 * Pop-up over a tapped point of the weight trend chart, showing its weight in kg.
 */
public class MyMarkerView extends MarkerView {
    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout passed in must contain tv_content, or the text update in refreshContent fails
        // on a null view.
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text is set before super.refreshContent, because the base call measures and lays out
        // the marker using the new text. getOnePoint formats the value with one decimal place.
        tvContent.setText(CoolPublicMethod.getOnePoint(e.getY()) + "kg");
        super.refreshContent(e, highlight);
    }

    /**
     * Centred above the point.
     */
    @Override
    public MPPointF getOffset() {
        // Example: for a marker 120 wide and 60 high, the offset is (-60, -60), so the marker's
        // bottom centre sits on the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
