// Stand-in for MPAndroidChart's LineChart (no registry serves that library): a view that keeps its LineData and
// draws each set as a cubic line with points, values, fill, the left and bottom axes with their labels (x labels
// through the x axis' ValueFormatter), and on a tap the highlight line and the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart implements LineDataProvider {
    private static final int Y_LABEL_COUNT = 6;

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ValueFormatter valueFormatter = new ValueFormatter() {
    };
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The plotting area of the last drawing, used to map taps back to values. */
    private final RectF content = new RectF();
    private final float density;
    private LineData data;
    private Highlight highlight;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * density);
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Recomputes the axis ranges from the data and redraws. */
    public void notifyDataSetChanged() {
        if (hasEntries()) {
            xAxis.calculate(data.getXMin(), data.getXMax());
            // Only the left axis gets a range. The right axis is never calculated or drawn here,
            // while MPAndroidChart draws it too unless it is disabled.
            axisLeft.calculate(data.getYMin(), data.getYMax());
        }
        invalidate();
    }

    private boolean hasEntries() {
        return data != null && data.getXMin() <= data.getXMax();
    }

    private float px(float x) {
        return content.left + (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * content.width();
    }

    private float py(float y) {
        return content.bottom - (y - axisLeft.getAxisMinimum()) / (axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum()) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no entries nothing at all is drawn, where MPAndroidChart shows its no-data text
        // instead.
        if (!hasEntries()) {
            return;
        }
        float pad = 8 * density;
        float textHeight = textPaint.getTextSize();
        float yLabelWidth = 0;
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            yLabelWidth = Math.max(yLabelWidth, textPaint.measureText(axisLeft.getValueFormatter().getFormattedValue(yLabel(axisLeft, i))));
        }
        content.set(pad + yLabelWidth + pad / 2, pad, getWidth() - pad, getHeight() - pad - (textHeight + pad / 2));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        // Only the axis lines and labels are drawn here: no grid lines, description or legend, all
        // of which MPAndroidChart draws by default.
        drawYAxis(canvas, axisLeft);
        drawXAxis(canvas);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(canvas, data.getDataSetByIndex(i));
        }
        drawHighlight(canvas);
    }

    private float yLabel(YAxis axis, int i) {
        return axis.getAxisMinimum() + i * (axis.getAxisMaximum() - axis.getAxisMinimum()) / (Y_LABEL_COUNT - 1);
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density / 2);
        paint.setColor(Color.GRAY);
        paint.setPathEffect(null);
        float lineX = content.left;
        canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            float value = yLabel(axis, i);
            float y = content.bottom - i * content.height() / (Y_LABEL_COUNT - 1);
            canvas.drawText(axis.getValueFormatter().getFormattedValue(value),
                    lineX - 4 * density, y + textPaint.getTextSize() / 3, textPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        // X labels always go below the plot, whereas MPAndroidChart places them by the XAxis
        // position, which defaults to the top.
        float textY = content.bottom + 4 * density + textPaint.getTextSize();
        for (float x : xAxis.getLabelPositions()) {
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), px(x), textY, textPaint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        // Every set is drawn cubic, filled and with circles and values, whatever its settings,
        // while MPAndroidChart follows the set's mode (linear by default) and its draw switches.
        Path line = new Path();
        Entry first = set.getEntryForIndex(0);
        line.moveTo(px(first.getX()), py(first.getY()));
        for (int i = 1; i < count; i++) {
            Entry prev = set.getEntryForIndex(i - 1);
            Entry e = set.getEntryForIndex(i);
            // both control points halfway across, level with their end points: a smooth curve
            float midX = (px(prev.getX()) + px(e.getX())) / 2;
            line.cubicTo(midX, py(prev.getY()), midX, py(e.getY()), px(e.getX()), py(e.getY()));
        }
        float fillY = py(set.getFillFormatter().getFillLinePosition(set, this));
        Path fill = new Path(line);
        fill.lineTo(px(set.getEntryForIndex(count - 1).getX()), fillY);
        fill.lineTo(px(first.getX()), fillY);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        int saveId = canvas.save();
        canvas.clipPath(fill);
        drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
        drawable.draw(canvas);
        canvas.restoreToCount(saveId);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setPathEffect(null);
        canvas.drawPath(line, paint);

        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float textSize = textPaint.getTextSize();
        textPaint.setTextSize(set.getValueTextSize() * density);
        float radius = set.getCircleRadius() * density;
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY());
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, paint);
            paint.setColor(set.getCircleHoleColor());
            canvas.drawCircle(x, y, radius / 2, paint);
            // The chart's own default formatter is used here, not the data set's value formatter
            // as in MPAndroidChart.
            canvas.drawText(valueFormatter.getFormattedValue(e.getY()), x, y - radius - 2 * density, textPaint);
        }
        textPaint.setTextSize(textSize);
    }

    private void drawHighlight(Canvas canvas) {
        if (highlight == null || highlight.getDataSetIndex() >= data.getDataSetCount()) {
            return;
        }
        ILineDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
        Entry entry = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == highlight.getX()) {
                entry = set.getEntryForIndex(i);
            }
        }
        if (entry == null) {
            return;
        }
        float x = px(entry.getX());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(set.getColor());
        // Only a vertical line in the set's line colour is drawn, whereas MPAndroidChart also
        // draws a horizontal one in the set's highlight colour by default.
        paint.setPathEffect(set.getDashPathEffectHighlight());
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        paint.setPathEffect(null);
        marker.refreshContent(entry, highlight);
        marker.draw(canvas, x, py(entry.getY()));
    }

    /** A tap highlights the entry nearest to it across; tapping the same entry again clears the highlight. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasEntries() || content.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight nearest = null;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < data.getDataSetCount(); i++) {
                ILineDataSet set = data.getDataSetByIndex(i);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry e = set.getEntryForIndex(j);
                    float distance = Math.abs(px(e.getX()) - event.getX());
                    if (distance < best) {
                        best = distance;
                        nearest = new Highlight(e.getX(), i);
                    }
                }
            }
            boolean same = highlight != null && nearest != null && highlight.getX() == nearest.getX()
                    && highlight.getDataSetIndex() == nearest.getDataSetIndex();
            highlight = same ? null : nearest;
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
