/*
 * Pins the band edges of FragmentCompareReport's static level helpers. Each helper returns a label
 * and sets a background on the TextView it is given. is checks both, reading the drawable's
 * resource id through its Robolectric shadow, and then clears the background. Most edges are
 * tested just below and exactly at the threshold, so a change between >= and > shows up.
 */
package com.ixviro.app;

import android.widget.TextView;

import com.ixviro.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ixviro.app.fragment.FragmentCompareReport.getBMILevel;
import static com.ixviro.app.fragment.FragmentCompareReport.getDanBaiLvLevel;
import static com.ixviro.app.fragment.FragmentCompareReport.getGuLiangLevel;
import static com.ixviro.app.fragment.FragmentCompareReport.getJiChuLevel;
import static com.ixviro.app.fragment.FragmentCompareReport.getJirouLiangLevel;
import static com.ixviro.app.fragment.FragmentCompareReport.getPiXiaLevel;
import static com.ixviro.app.fragment.FragmentCompareReport.getShengLiLevel;
import static com.ixviro.app.fragment.FragmentCompareReport.getShuiFenLevel;
import static com.ixviro.app.fragment.FragmentCompareReport.getTiZhiLVLevel;
import static com.ixviro.app.fragment.FragmentCompareReport.getWeightLevel;
import static com.ixviro.app.fragment.FragmentCompareReport.getZhifangGradeLevel;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The level helpers of FragmentCompareReport behind every tag of the reports and the detail pages: label and colour per band. */
@RunWith(RobolectricTestRunner.class)
public class LevelRulesTest {
    private static final int YELLOW = R.drawable.bg_yellow_tag, BLUE = R.drawable.bg_blue_tag, GREEN = R.drawable.bg_green_tag,
            PINK = R.drawable.bg_pink_tag, RED = R.drawable.bg_red_tag;
    /**
     * Gender codes as the helpers take them, matching the gender 1 that Api stores for its male
     * user.
     */
    private static final int MAN = 1, WOMAN = 0;
    /**
     * One tag is shared by all checks, which is why is clears its background after each.
     */
    private final TextView tag = new TextView(RuntimeEnvironment.getApplication());

    /** The helper's answer is the label, and it gave the tag this background. */
    private void is(String label, int colour, String answer) {
        assertEquals(label, answer);
        // The label doubles as the failure message, so a wrong colour names its band.
        assertEquals(label, colour, shadowOf(tag.getBackground()).getCreatedFromResId());
        // Without the reset, a helper that set no background would pass on the previous one.
        tag.setBackground(null);
    }

    @Test
    public void weightBandsFollowTheHeight() {
        // The edges are BMI edges applied to the height: at 175 cm, 56.7 / 3.0625 = 18.51 is
        // normal and 56.6 gives 18.48. Likewise 73.5 and 85.75 give exactly 24 and 28, which start
        // their bands.
        is("偏低", YELLOW, getWeightLevel(56.6, 175, tag));
        is("正常", GREEN, getWeightLevel(56.7, 175, tag));
        is("超重", PINK, getWeightLevel(73.5, 175, tag));
        is("肥胖", RED, getWeightLevel(85.75, 175, tag));
    }

    @Test
    public void bmiBands() {
        // Lower edges are inclusive: 18.5, 24 and 28 each open their band.
        is("偏低", YELLOW, getBMILevel(18.4, tag));
        is("标准", BLUE, getBMILevel(18.5, tag));
        is("偏高", PINK, getBMILevel(24, tag));
        is("超高", RED, getBMILevel(28, tag));
    }

    @Test
    public void bodyFatBandsForMenAndWomenUnderAndFromThirty() {
        // Age 29 and 30 fall on either side of the table switch. The standard edge is pinned for
        // each table: 10 and 11 for men, 18 and 19 for women. For men the obese edge is 26 under
        // 30 and 27 from 30. The remaining values are points inside their bands.
        is("优秀", GREEN, getTiZhiLVLevel(29, MAN, 9.9, tag));
        is("标准", BLUE, getTiZhiLVLevel(29, MAN, 10, tag));
        is("偏胖", PINK, getTiZhiLVLevel(29, MAN, 20, tag));
        is("肥胖", RED, getTiZhiLVLevel(29, MAN, 26, tag));
        is("优秀", GREEN, getTiZhiLVLevel(30, MAN, 10.9, tag));
        is("标准", BLUE, getTiZhiLVLevel(30, MAN, 11, tag));
        is("偏胖", PINK, getTiZhiLVLevel(30, MAN, 26.9, tag));
        is("肥胖", RED, getTiZhiLVLevel(30, MAN, 27, tag));
        is("优秀", GREEN, getTiZhiLVLevel(29, WOMAN, 17.9, tag));
        is("标准", BLUE, getTiZhiLVLevel(29, WOMAN, 18, tag));
        is("偏胖", PINK, getTiZhiLVLevel(29, WOMAN, 22, tag));
        is("肥胖", RED, getTiZhiLVLevel(29, WOMAN, 30, tag));
        is("优秀", GREEN, getTiZhiLVLevel(30, WOMAN, 18.9, tag));
        is("标准", BLUE, getTiZhiLVLevel(30, WOMAN, 19, tag));
        is("偏胖", PINK, getTiZhiLVLevel(30, WOMAN, 24, tag));
        is("肥胖", RED, getTiZhiLVLevel(30, WOMAN, 30, tag));
    }

    @Test
    public void visceralFatBands() {
        // Fractional grades are accepted; the yellow edge at 4.5 is pinned, and 9.5 and 14.5 are
        // sample points.
        is("标准", BLUE, getZhifangGradeLevel(4.4, tag));
        is("提醒", YELLOW, getZhifangGradeLevel(4.5, tag));
        is("偏高", PINK, getZhifangGradeLevel(9.5, tag));
        is("超高", RED, getZhifangGradeLevel(14.5, tag));
    }

    @Test
    public void muscleBandsFollowGenderAndHeight() {
        // For men the table changes at 160 cm, for women at 150 cm; 159 and 149 fall in the lower
        // table.
        muscle(MAN, 159, 38.5, 46.5);
        muscle(MAN, 160, 44, 52.4);
        muscle(MAN, 170, 49.4, 59.4);
        muscle(WOMAN, 149, 21.9, 34.7);
        muscle(WOMAN, 150, 32.9, 37.5);
        muscle(WOMAN, 160, 36.5, 42.5);
    }

    private void muscle(int gender, double height, double standard, double excellent) {
        // 0.1 below the standard edge pins that edge as inclusive.
        is("提醒", YELLOW, getJirouLiangLevel(height, gender, standard - 0.1, tag));
        is("标准", BLUE, getJirouLiangLevel(height, gender, standard, tag));
        is("优秀", GREEN, getJirouLiangLevel(height, gender, excellent, tag));
    }

    @Test
    public void boneBandsFollowGenderAndWeight() {
        // The bone tables change with weight at 60 and 75 kg for men and at 45 and 60 kg for
        // women.
        bone(MAN, 59.9, 2.2, 2.4);
        bone(MAN, 60, 2.6, 2.8);
        bone(MAN, 75, 2.9, 3.1);
        bone(WOMAN, 44.9, 1.5, 1.7);
        bone(WOMAN, 45, 1.9, 2.1);
        bone(WOMAN, 60, 2.2, 2.4);
    }

    private void bone(int gender, double weight, double standard, double excellent) {
        is("偏低", YELLOW, getGuLiangLevel(weight, gender, standard - 0.1, tag));
        is("标准", BLUE, getGuLiangLevel(weight, gender, standard, tag));
        is("优秀", GREEN, getGuLiangLevel(weight, gender, excellent, tag));
    }

    @Test
    public void proteinWaterAndSubcutaneousFatBandsForMenAndWomen() {
        // Protein, water and subcutaneous fat have one edge per gender for standard; the excellent
        // and high values are sample points. A high subcutaneous value is red, not pink.
        is("不足", YELLOW, getDanBaiLvLevel(MAN, 15.9, tag));
        is("标准", BLUE, getDanBaiLvLevel(MAN, 16, tag));
        is("优秀", GREEN, getDanBaiLvLevel(MAN, 18, tag));
        is("不足", YELLOW, getDanBaiLvLevel(WOMAN, 13.9, tag));
        is("标准", BLUE, getDanBaiLvLevel(WOMAN, 14, tag));
        is("优秀", GREEN, getDanBaiLvLevel(WOMAN, 16, tag));

        is("偏低", YELLOW, getShuiFenLevel(MAN, 54.9, tag));
        is("标准", BLUE, getShuiFenLevel(MAN, 55, tag));
        is("优秀", GREEN, getShuiFenLevel(MAN, 65, tag));
        is("偏低", YELLOW, getShuiFenLevel(WOMAN, 44.9, tag));
        is("标准", BLUE, getShuiFenLevel(WOMAN, 45, tag));
        is("优秀", GREEN, getShuiFenLevel(WOMAN, 60, tag));

        is("偏低", YELLOW, getPiXiaLevel(MAN, 6.9, tag));
        is("标准", BLUE, getPiXiaLevel(MAN, 7, tag));
        is("偏高", RED, getPiXiaLevel(MAN, 15, tag));
        is("偏低", YELLOW, getPiXiaLevel(WOMAN, 10.9, tag));
        is("标准", BLUE, getPiXiaLevel(WOMAN, 11, tag));
        is("偏高", RED, getPiXiaLevel(WOMAN, 17, tag));
    }

    @Test
    public void physiologicalAgeIsNormalFromThreeBelowToThreeAboveTheAge() {
        // With age 30, 27 is normal and 26.9 young, so the lower edge is inclusive. At 33 the
        // label is already the older one.
        is("年轻", GREEN, getShengLiLevel(26.9, 30, tag));
        is("正常", BLUE, getShengLiLevel(27, 30, tag));
        is("偏大", RED, getShengLiLevel(33, 30, tag));
    }

    @Test
    public void basalMetabolismReachesTheFormulaOfEachAgeBandForMenAndWomen() {
        // Each band is slope × weight + intercept at 20 kg. For example, a man of 30 gets 11.6 ×
        // 20 + 879 = 1111. The pairs 2/3, 9/10, 17/18 and 29/30 sit on either side of the age
        // edges.
        bmr(2, MAN, 60.9 * 20 - 54);
        bmr(2, WOMAN, 61 * 20 - 51);
        bmr(3, MAN, 22.7 * 20 + 495);
        bmr(9, WOMAN, 22.5 * 20 + 499);
        bmr(10, MAN, 17.5 * 20 + 651);
        bmr(17, WOMAN, 12.2 * 20 + 746);
        bmr(18, MAN, 15.3 * 20 + 679);
        bmr(29, WOMAN, 14.7 * 20 + 496);
        bmr(30, MAN, 11.6 * 20 + 879);
        bmr(30, WOMAN, 8.7 * 20 + 820);
    }

    /** At 20 kg, a rate just above the band's formula is reached, just below it is low. */
    private void bmr(int age, int gender, double formula) {
        // Equality with the formula is not pinned; only 0.01 above and below are.
        is("达标", GREEN, getJiChuLevel(age, gender, 20, formula + 0.01, tag));
        is("偏低", YELLOW, getJiChuLevel(age, gender, 20, formula - 0.01, tag));
    }
}
