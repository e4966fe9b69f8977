/*
 * Shows two bottom pickers. The first is a date picker through TimePickerView that reports the
 * chosen Date formatted with the caller's pattern. The second is a single NumberPicker wheel of a
 * TypeBean list's names, placed in a WheelDialog, that reports the selected index when clicked.
 */
package com.dramero.lzccommon.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.dramero.lzccommon.R;
import com.dramero.lzccommon.view.pickview.TimePickerView;
import com.dramero.lzccommon.view.pickview.WheelDialog;
import com.dramero.lzccommon.vo.TypeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom wheel pickers: a date, or one entry of a list.
 */
public class PickUtil {

    public interface TimerPickerCallBack {
        void onTimeSelect(String date);
    }

    public interface OnWheelViewClick {
        void onClick(View view, int position);
    }

    /**
     * Opens on date (today when null); the chosen day comes back formatted with pattern.
     */
    public static void alertTimerPicker(Context context, TimePickerView.Type type, Date date, final String pattern,
                                        final TimerPickerCallBack callBack) {
        TimePickerView picker = new TimePickerView(context, type);
        picker.setTime(date);
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A new formatter is made on each selection, with the caller's pattern and the
                // default locale; an invalid pattern throws here, when a date is chosen, not when
                // the picker opens.
                callBack.onTimeSelect(new SimpleDateFormat(pattern, Locale.getDefault()).format(date));
            }
        });
        picker.show();
    }

    public static void alertBottomWheelOption(Context context, ArrayList<TypeBean> list, OnWheelViewClick click) {
        // Opens on the first entry.
        alertBottomWheelOption(context, list, 0, click);
    }

    /**
     * One wheel of the names in list, on index (kept within the list); confirm gives the chosen
     * position. An empty list shows nothing.
     */
    public static void alertBottomWheelOption(Context context, ArrayList<TypeBean> list, int index, final OnWheelViewClick click) {
        // Returns before any wheel is built, because a NumberPicker needs at least one value and
        // the maximum would otherwise be -1.
        if (list == null || list.isEmpty()) {
            return;
        }
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        final NumberPicker wheel = new NumberPicker(context);
        wheel.setId(R.id.lzc_wheel);
        // Wheel value i shows names[i], so the selected value is the entry's index in list.
        wheel.setDisplayedValues(names);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        // No wrapping, so the wheel stops at the first and last names.
        wheel.setWrapSelectorWheel(false);
        // Blocks focus on the wheel's inner text field, so no keyboard opens and the names cannot
        // be typed over.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Clamped into range: index 7 in a 3-name list opens on 2, and -1 opens on 0.
        wheel.setValue(Math.max(0, Math.min(index, names.length - 1)));
        new WheelDialog(context, wheel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read when the click happens, so it is the index currently selected
                // on the wheel.
                click.onClick(v, wheel.getValue());
            }
        }).show();
    }
}
