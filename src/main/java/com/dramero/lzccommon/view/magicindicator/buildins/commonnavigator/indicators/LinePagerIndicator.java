/*
 * Draws a bar 20 dp wide and 3 dp tall under the title of the current page, sliding and
 * recolouring it as the pager scrolls. CommonNavigator feeds it title bounds after each layout and
 * position plus offset on each scroll; each of these triggers a redraw. onDraw then interpolates
 * between the bars under the current and the next title.
 */
package com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.dramero.lzccommon.view.magicindicator.buildins.UIUtil;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line under the current title that slides with the pager. It has a fixed width centred under the
 * title ({@link #MODE_EXACTLY}, the one mode the app asks for).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight, mLineWidth;
    private float mYOffset;
    /**
     * Empty until setColors; with no colours the paint keeps its current colour, which is black
     * for a new Paint.
     */
    private List<Integer> mColors = new ArrayList<>();
    private List<Rect> mTitleBounds = new ArrayList<>();
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 20);
    }

    /** The line is always drawn in {@link #MODE_EXACTLY}. */
    public void setMode(int mode) {
    }

    /** Distance of the line from the bottom, in pixels. */
    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    /** One colour per page, repeating. */
    public void setColors(Integer... colors) {
        // Arrays.asList wraps the array without copying it, so later writes to that array change
        // the colours.
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mTitleBounds = titleBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first layout has supplied bounds.
        if (mTitleBounds.isEmpty()) {
            return;
        }
        Rect current = mTitleBounds.get(Math.min(mPosition, mTitleBounds.size() - 1));
        Rect next = mTitleBounds.get(Math.min(mPosition + 1, mTitleBounds.size() - 1));
        // Each edge is interpolated. With centres 50 and 150 and a 20 px line the left edges are
        // 40 and 140; at offset 0.25 the left edge is 40 + 100 × 0.25 = 65.
        float left = lineLeft(current) + (lineLeft(next) - lineLeft(current)) * mPositionOffset;
        float right = lineRight(current) + (lineRight(next) - lineRight(current)) * mPositionOffset;
        if (!mColors.isEmpty()) {
            // The colour follows the page, not the offset, so it switches when position changes;
            // with 2 colours, page 3 uses index 3 % 2 = 1.
            mPaint.setColor(mColors.get(mPosition % mColors.size()));
        }
        // mYOffset raises the bar's bottom edge above the view's bottom, and the bar extends
        // mLineHeight upward from there.
        float bottom = getHeight() - mYOffset;
        canvas.drawRect(left, bottom - mLineHeight, right, bottom, mPaint);
    }

    private float lineLeft(Rect title) {
        return title.centerX() - mLineWidth / 2;
    }

    private float lineRight(Rect title) {
        return title.centerX() + mLineWidth / 2;
    }
}
