package com.dramero.lzccommon.utils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

public class CoolDateUtilTest {
    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    @Test
    public void formatStrDateTimeReadsServerTime() {
        assertEquals("1990-05-17 08:30:00", format(CoolDateUtil.formatStrDateTime("1990-05-17 08:30:00")));
    }

    @Test
    public void formatStrDateTimeAcceptsBareDay() {
        assertEquals("1990-05-17 00:00:00", format(CoolDateUtil.formatStrDateTime("1990-05-17")));
    }

    @Test
    public void formatStrDate6666ReadsDay() {
        assertEquals("1990-01-01 00:00:00", format(CoolDateUtil.formatStrDate6666("1990-01-01")));
    }
}
