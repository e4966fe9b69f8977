/*
 * A Dialog built in code: a white vertical column with a 44 dp button bar above the caller's wheel
 * view, shown full width at the bottom of the screen. The cancel button only dismisses the dialog;
 * the confirm button dismisses it and then passes its own view to the given listener.
 */
package com.dramero.lzccommon.view.pickview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramero.lzccommon.R;

/**
 * A bottom dialog with a cancel / confirm bar above the given wheels. Confirm closes it and runs
 * onConfirm with the confirm button as the view.
 */
public class WheelDialog extends Dialog {

    public WheelDialog(Context context, View wheels, final View.OnClickListener onConfirm) {
        super(context);
        // Must come before setContentView, because window features have to be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = button(context, R.id.lzc_wheel_cancel, "取消", dp);
        TextView confirm = button(context, R.id.lzc_wheel_confirm, "确定", dp);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An empty weight-1 spacer pushes the confirm button to the right edge while cancel stays
        // at the left.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The bar height is 44 dp truncated to pixels, e.g. 121 px at density 2.75.
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * dp)));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the listener runs with the dialog already closing;
                // onConfirm must be non-null.
                dismiss();
                onConfirm.onClick(v);
            }
        });
        setContentView(root);
        Window window = getWindow();
        // A transparent window background removes the default dialog frame so the white root shows
        // edge to edge. Bottom gravity with full width then makes it span the foot of the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds a bar button: dark grey centred text at 16 sp, with 16 dp of side padding truncated
     * to pixels.
     */
    private static TextView button(Context context, int id, String text, float dp) {
        TextView tv = new TextView(context);
        tv.setId(id);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(0xFF333333);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
        return tv;
    }
}
