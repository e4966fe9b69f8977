package com.dramero.lzccommon.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import com.dramero.lzccommon.R;
import com.dramero.lzccommon.view.pickview.TimePickerView;
import com.dramero.lzccommon.vo.TypeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickUtilTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void datePickerGivesChosenDayInPattern() {
        final String[] chosen = {null};
        PickUtil.alertTimerPicker(activity, TimePickerView.Type.YEAR_MONTH_DAY, CoolDateUtil.formatStrDate6666("1990-01-31"),
                "yyyy-MM-dd", new PickUtil.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String date) {
                        chosen[0] = date;
                    }
                });
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker year = dialog.findViewById(R.id.lzc_wheel_year);
        assertEquals(1990, year.getValue());
        year.setValue(1995);
        ((NumberPicker) dialog.findViewById(R.id.lzc_wheel_month)).setValue(7);
        ((NumberPicker) dialog.findViewById(R.id.lzc_wheel_day)).setValue(3);
        dialog.findViewById(R.id.lzc_wheel_confirm).performClick();
        assertEquals("1995-07-03", chosen[0]);
    }

    @Test
    public void optionWheelGivesChosenPosition() {
        ArrayList<TypeBean> list = new ArrayList<>();
        for (int i = 150; i < 153; i++) {
            list.add(new TypeBean(i, i + "cm", "" + i));
        }
        final int[] chosen = {-1};
        PickUtil.alertBottomWheelOption(activity, list, 79, new PickUtil.OnWheelViewClick() {
            @Override
            public void onClick(View view, int position) {
                chosen[0] = position;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker wheel = dialog.findViewById(R.id.lzc_wheel);
        assertEquals(2, wheel.getValue());   // 79 is past the end: the last entry
        wheel.setValue(1);
        dialog.findViewById(R.id.lzc_wheel_confirm).performClick();
        assertEquals(1, chosen[0]);
    }
}
