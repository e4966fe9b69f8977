/*
 * Builds three NumberPicker wheels for year, month and day in one row and hands them to a
 * WheelDialog whose confirm button reports the chosen date. A change of year or month recomputes
 * how many days the day wheel offers, so it never exceeds the month's length. setTime positions
 * the wheels, and the confirm handler turns the wheel values back into a Date in the default time
 * zone.
 */
package com.dramero.lzccommon.view.pickview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.dramero.lzccommon.R;

import java.util.Calendar;
import java.util.Date;

/**
 * A bottom dialog with year, month and day wheels (years 1900 to this year). Confirm hands the
 * chosen day, at midnight, to the listener.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final NumberPicker mYear, mMonth, mDay;
    private final WheelDialog mDialog;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        LinearLayout wheels = new LinearLayout(context);
        // The upper year limit is read once, at construction.
        mYear = wheel(context, wheels, R.id.lzc_wheel_year, 1900, Calendar.getInstance().get(Calendar.YEAR));
        mMonth = wheel(context, wheels, R.id.lzc_wheel_month, 1, 12);
        mDay = wheel(context, wheels, R.id.lzc_wheel_day, 1, 31);
        // One listener shared by the year and month wheels, since February's length depends on the
        // year.
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        mYear.setOnValueChangedListener(fitDays);
        mMonth.setOnValueChangedListener(fitDays);
        mDialog = new WheelDialog(context, wheels, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    Calendar c = Calendar.getInstance();
                    // clear() drops the current time fields so the Date lands at midnight of the
                    // chosen day; Calendar months are 0-based, hence the − 1.
                    c.clear();
                    c.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
                    mListener.onTimeSelect(c.getTime());
                }
            }
        });
    }

    /**
     * Shows the given day on the wheels; null means today.
     */
    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        mYear.setValue(c.get(Calendar.YEAR));
        mMonth.setValue(c.get(Calendar.MONTH) + 1);
        // The day limit is refit for the target month before the day is set; otherwise the 31st
        // could not be set while the wheel still allowed only 30.
        fitDays();
        mDay.setValue(c.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }

    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Day 1 is valid in every month, so the date never rolls over. getActualMaximum then gives
        // 28 or 29 for February depending on the year, e.g. 29 in 2000.
        c.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        mDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static NumberPicker wheel(Context context, LinearLayout parent, int id, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setId(id);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Blocks focus on the picker's inner text field, so values are scrolled rather than typed.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Zero width with weight 1 gives the three wheels equal shares of the row.
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }
}
