/*
 * Turns date strings into Date objects with SimpleDateFormat, using the default locale and time
 * zone, and returns null instead of throwing.
 */
package com.dramero.lzccommon.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CoolDateUtil {

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; a bare "yyyy-MM-dd" is accepted too. Null when neither fits.
     */
    public static Date formatStrDateTime(String str) {
        Date date = parse(str, "yyyy-MM-dd HH:mm:ss");
        // The longer pattern is tried first; a date-only string fails it and falls back to
        // midnight of that day.
        return date != null ? date : parse(str, "yyyy-MM-dd");
    }

    /**
     * Parses "yyyy-MM-dd". Null when it does not fit.
     */
    public static Date formatStrDate(String str) {
        return parse(str, "yyyy-MM-dd");
    }

    private static Date parse(String str, String pattern) {
        if (str == null) {
            return null;
        }
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe;
            // parse ignores trailing text, so a full date-time string also passes the date-only
            // pattern and loses its time.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
