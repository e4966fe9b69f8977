/*
 * Schedules and cancels a daily broadcast through AlarmManager. Both methods build the
 * PendingIntent the same way, with request code 0 and the given action. Because of this,
 * cancelling with the same action finds the alarm that was armed. Arming again with the same
 * PendingIntent replaces the earlier alarm instead of adding a second one.
 */
package com.ixviro.app.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dramero.lzccommon.utils.CoolSPUtil;
import com.ixviro.app.AlamrReceiver;

import java.util.Calendar;

/**
 * The daily weigh-in reminder: a broadcast to AlamrReceiver at the "HH:mm" stored under "alamr_time".
 */
public class AlarmUtil {

    /**
     * Arms the alarm for the next occurrence of the stored time (tomorrow if it has passed today),
     * repeating daily. Does nothing while no time is stored.
     */
    public static void setRepeatingAlarmTimer(Context context, String action) {
        String time = CoolSPUtil.getDataFromLoacl(context, "alamr_time");
        if (TextUtils.isEmpty(time)) {
            return;
        }
        // The stored value must contain a colon and numbers. Without a colon, hm has one element
        // and reading hm[1] throws. A non-number makes parseInt throw.
        String[] hm = time.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0].trim()));
        calendar.set(Calendar.MINUTE, Integer.parseInt(hm[1].trim()));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Worked example: with "07:30" stored and the time now 09:00, today's 07:30 has passed, so
        // the first trigger is 07:30 tomorrow. Because of the <=, a call at exactly 07:30:00.000
        // also moves the trigger to tomorrow.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
                getPendingIntent(context, action));
    }

    public static void cancelAlarmTimer(Context context, String action) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = getPendingIntent(context, action);
        // This removes the scheduled alarm. Cancelling the PendingIntent itself as well means the
        // next getBroadcast call creates a fresh one.
        am.cancel(pi);
        pi.cancel();
    }

    /**
     * Explicit, since a manifest receiver gets no implicit broadcasts; the receiver checks the action.
     */
    private static PendingIntent getPendingIntent(Context context, String action) {
        Intent intent = new Intent(context, AlamrReceiver.class);
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
