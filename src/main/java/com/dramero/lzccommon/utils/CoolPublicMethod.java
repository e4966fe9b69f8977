/*
 * Small shared helpers: a short toast, an empty dialog hook, and rounding to one decimal place.
 */
package com.dramero.lzccommon.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CoolPublicMethod {

    public static void Toast(Context context, String msg) {
        android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Callers run this after every request; the library shows no progress dialog, so there is none to close. */
    public static void hideProgressDialog() {
    }

    /** The value rounded half up to one decimal, as text ("65.0"). */
    public static String getOnePoint(double v) {
        // Goes through the double, so a whole number keeps one decimal: 65 gives "65.0".
        return String.valueOf(getOnePoint2(v));
    }

    /** The value rounded half up to one decimal. */
    public static double getOnePoint2(double v) {
        if (Double.isNaN(v) || Double.isInfinite(v)) {
            return v;
        }
        // BigDecimal.valueOf works from the double's shortest decimal text, so 0.15 rounds half up
        // to 0.2 instead of meeting its binary error; NaN and infinity are returned as they are,
        // because BigDecimal cannot hold them.
        return BigDecimal.valueOf(v).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }
}
