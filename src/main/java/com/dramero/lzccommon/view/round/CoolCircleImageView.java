/*
 * Draws the image with CENTER_CROP scaling and clips it to the largest circle that fits inside the
 * padding. onSizeChanged rebuilds the shared clip path, and onDraw applies it around the ImageView
 * drawing, so the drawable itself is never altered.
 */
package com.dramero.lzccommon.view.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that fills its box with the image (center crop) and shows it inside the largest
 * circle that fits. Any drawable works, so loaders may cross-fade into it.
 */
public class CoolCircleImageView extends ImageView {
    /**
     * Rebuilt on every size change; it stays empty until the first layout, so nothing is drawn
     * before then.
     */
    private final Path mClip = new Path();

    public CoolCircleImageView(Context context) {
        this(context, null);
    }

    public CoolCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float left = getPaddingLeft(), top = getPaddingTop();
        float width = w - left - getPaddingRight(), height = h - top - getPaddingBottom();
        mClip.reset();
        // With w=100, h=80 and padding 10 on every side, the box is 80×60 at (10,10), so the
        // circle has its center at (50,40) and a radius of 30.
        mClip.addCircle(left + width / 2, top + height / 2, Math.min(width, height) / 2, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // save/restoreToCount keeps the clip from reaching anything drawn on this canvas after the
        // view.
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
