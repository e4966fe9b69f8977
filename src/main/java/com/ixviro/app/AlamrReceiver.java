/*
 * Turns the alarm broadcast into a weigh-in reminder. It posts a notification that opens
 * StartQLActivity, and on API 26 and above it routes that notification through a channel it
 * creates first. After posting, it re-arms the alarm through AlarmUtil, but only while a reminder
 * time is still saved locally under "alamr_time". If that value is cleared, the reminder stops
 * after the next one that fires.
 */
package com.ixviro.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.dramero.lzccommon.utils.CoolSPUtil;
import com.ixviro.app.activity.StartQLActivity;
import com.ixviro.app.util.AlarmUtil;

public class AlamrReceiver extends BroadcastReceiver {
    /**
     * The action string the broadcast must carry; the same value is handed back to AlarmUtil when
     * the alarm is re-armed.
     */
    public static final String ALAMR_ACTION = "com.ixviro.app.alarm";
    @Override
    public void onReceive(Context context, Intent intent) {
        // TextUtils.equals returns false when the action is null, so broadcasts without an action
        // are ignored.
        if (TextUtils.equals(intent.getAction(), ALAMR_ACTION)){
            System.out.println("时间到了时间 到了时间 到了");
            // Notification channels exist only from API 26, so the two branches differ only in how
            // the channel is set up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //这里用channelId
                String channelId = "ChannelId";//通知与渠道使用同一个ID
                // FLAG_ONE_SHOT lets the pending intent be sent only once; request code 0 is
                // shared by both branches.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, StartQLActivity.class), PendingIntent.FLAG_ONE_SHOT);
                Notification notification = new Notification.Builder(context)
                        .setChannelId(channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("轻啦请您来称重啦")
                        .setContentText("每日上秤，记录身体健康报告")
                        .setContentIntent(pendingIntent)
                        .build();
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                String channelName = "通知名称";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                // Creating a channel that already exists with the same values does nothing, so
                // rebuilding it on every alarm is harmless; the id must match the one set on the
                // notification.
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                manager.createNotificationChannel(notificationChannel); // 此方法在API 26后才有
                // The fixed id 1 makes each new reminder replace the previous one instead of
                // stacking.
                manager.notify(1, notification);
            }else {
                 PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, StartQLActivity.class), PendingIntent.FLAG_ONE_SHOT);
                 Notification notification = new Notification.Builder(context)
                        .setContentTitle("轻啦请您来称重啦")
                        .setContentText("每日上秤，记录身体健康报告")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(pendingIntent)
                        .build();
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(1, notification);
            }
            //如果闹钟为不为空就再次设置闹钟
            String alamrTime = CoolSPUtil.getDataFromLoacl(context,"alamr_time");
            // A null or empty saved time means the reminder was turned off, so the alarm is not
            // set again.
            if (!TextUtils.isEmpty(alamrTime)){
                AlarmUtil.setRepeatingAlarmTimer(context,ALAMR_ACTION);
            }
        }
    }
}
