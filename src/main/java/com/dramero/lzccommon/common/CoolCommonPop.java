/*
 * Each ShowPop call builds the whole dialog in code: a full-screen dimmed root, a 280dp-wide white
 * rounded box centred in it, the title, the message, a divider and two equal-width buttons. Sizes
 * are in dp and are turned into pixels with the display density. The new PopupWindow is stored in
 * mPop, replacing any earlier reference, so the button handlers dismiss the window from the latest
 * call. The listener is read when a button is tapped, so setPopClickListener can be called before
 * or after ShowPop.
 */
package com.dramero.lzccommon.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dramero.lzccommon.R;

/**
 * A full-screen dimmed popup with a title, a message and cancel / confirm buttons. Either button
 * dismisses it and then tells the listener set at that time.
 */
public class CoolCommonPop {
    private PopupWindow mPop;
    private PopClickListener mListener;

    public interface PopClickListener {
        void onConfirm();

        void onCancel();
    }

    public void setPopClickListener(PopClickListener listener) {
        mListener = listener;
    }

    public void ShowPop(Context context, View anchor, int gravity, String title, String content) {
        // Multiplying by density turns dp into pixels. At density 3.0, the 280dp box becomes
        // 840px, the 8dp corner radius 24px and the 48dp button row 144px.
        float dp = context.getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x80000000);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        box.setBackground(bg);
        // Gravity.CENTER in these params centres the box inside the full-screen root, whatever
        // gravity ShowPop received.
        root.addView(box, new FrameLayout.LayoutParams((int) (280 * dp), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView tvTitle = text(context, R.id.lzc_pop_title, title, 17, 0xFF333333);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setPadding(0, (int) (20 * dp), 0, (int) (10 * dp));
        box.addView(tvTitle);
        TextView tvContent = text(context, R.id.lzc_pop_content, content, 15, 0xFF666666);
        tvContent.setPadding((int) (20 * dp), 0, (int) (20 * dp), (int) (20 * dp));
        box.addView(tvContent);
        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // A height of 1 is one pixel, not 1dp, so the divider stays a hairline on every density.
        box.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        box.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp)));
        TextView tvCancel = text(context, R.id.lzc_pop_cancel, "取消", 16, 0xFF999999);
        TextView tvConfirm = text(context, R.id.lzc_pop_confirm, "确定", 16, 0xFF333333);
        // Width 0 with weight 1 on both buttons gives each one half of the row.
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        buttons.addView(tvConfirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
                if (mListener != null) {
                    mListener.onConfirm();
                }
            }
        });

        // focusable true lets the window take touches and the back key, and back dismisses it
        // without calling the listener. The root fills the screen and has no click handler, so
        // tapping the dim area does nothing, and only the two buttons call the listener.
        mPop = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // anchor is used for its window token, so it must already be attached to a window when
        // ShowPop runs.
        mPop.showAtLocation(anchor, gravity, 0, 0);
    }

    /**
     * setTextSize(float) takes scaled pixels, so the sp argument scales with the user's font size
     * setting.
     */
    private static TextView text(Context context, int id, String text, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setId(id);
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
