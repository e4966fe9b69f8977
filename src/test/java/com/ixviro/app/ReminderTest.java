/*
 * Checks the weigh-in reminder. The settings screen shows the reminder configured in the backend
 * fixture. Switching it on and saving stores the time under alamr_time and arms one alarm at that
 * time of day. Firing the alarm posts a notification and arms it again. The backend's remind flag
 * follows the switch, and AlarmUtil alone is tested for moving a passed time to the next day.
 */
package com.ixviro.app;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;

import com.dramero.lzccommon.utils.CoolSPUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixviro.app.AlamrReceiver;
import com.ixviro.app.activity.HomeActivity;
import com.ixviro.app.util.AlarmUtil;
import com.ixviro.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.ixviro.app.Api.api;
import static com.ixviro.app.Api.storedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void switchingTheReminderOnPostsADailyNotificationThatOpensTheApp() throws Exception {
        // Config entry 6 of the backend fixture supplies the title and the HH:mm time the screen
        // is expected to show.
        JsonObject config = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/com/ixviro/backend/backend-data.json"), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("config").getAsJsonObject("6");
        String time = config.get("configValue").getAsString();
        storedUser("13811000011");
        Phone p = Phone.boot().waitNet();

        p.tap("tv_manager_account").tap("linear_remind").waitNet();
        assertEquals(config.get("title").getAsString(), p.text("tv_name"));
        assertEquals(time, p.text("tv_time"));
        p.check("cb_switch", true).tap("lzc_base_left").waitNet();
        assertEquals(time, CoolSPUtil.getDataFromLoacl(app, "alamr_time"));
        assertEquals(time, timeOfDay(p.alarms()));

        // Firing posts the daily notification and still leaves exactly one alarm at the same time
        // of day.
        p.fireAlarm();
        assertEquals(1, p.notifications().size());
        assertTrue(p.notifications().get(0).endsWith(": 每日上秤，记录身体健康报告"));
        assertEquals(time, timeOfDay(p.alarms()));
        p.openNotification(0).waitNet();
        assertTrue(p.top() instanceof HomeActivity);

        // the saved flag comes back on; switched off, the time is cleared and the alarm cancelled
        p.tap("tv_manager_account").tap("linear_remind").waitNet();
        assertTrue(((CheckBox) p.view("cb_switch")).isChecked());
        p.check("cb_switch", false).tap("lzc_base_left").waitNet();
        assertEquals("", CoolSPUtil.getDataFromLoacl(app, "alamr_time"));
        assertTrue(p.alarms().isEmpty());
    }

    @Test
    public void aChangeBackAfterLeavingAndReturningIsSentToo() throws Exception {
        int id = storedUser("13811000012");
        Phone p = Phone.boot().waitNet();
        p.tap("tv_manager_account").tap("linear_remind").waitNet();
        // Switched on and then left for the system settings without saving, the screen still sends
        // the flag on returning. Switched off and saved, it sends 0.
        p.check("cb_switch", true).launch(new Intent(Settings.ACTION_SETTINGS)).waitNet().back().waitNet();
        assertEquals(1, remindFlag(id));
        p.check("cb_switch", false).tap("lzc_base_left").waitNet();
        assertEquals(0, remindFlag(id));
    }

    @Test
    public void alarmIsSetForTheTimeOfDayTheNextDayWhenItHasPassed() {
        // A bare Phone suffices here, since AlarmUtil is called directly and only the scheduled
        // alarms are read.
        Phone p = new Phone();
        Calendar soon = minuteFromNow(2);
        assertEquals(soon.getTimeInMillis(), arm(p, soon));

        // Example: at 10:30:45 the stored 10:29 has already passed, so the alarm is expected at
        // 10:29:00 tomorrow, while 10:32 stays today.
        Calendar passed = minuteFromNow(-1);
        long trigger = arm(p, passed);
        passed.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(passed.getTimeInMillis(), trigger);
    }

    private static int remindFlag(int id) throws Exception {
        return api("app/qlUser/info/" + id, null).getAsJsonObject("data").get("weightingRemindFlag").getAsInt();
    }

    /**
     * Asserts a single scheduled alarm and renders its trigger as HH:mm in the default time zone,
     * the same format the screen stores.
     */
    private static String timeOfDay(List<ShadowAlarmManager.ScheduledAlarm> alarms) {
        assertEquals(1, alarms.size());
        return new SimpleDateFormat("HH:mm").format(new Date(alarms.get(0).triggerAtTime));
    }

    /**
     * Seconds and milliseconds are zeroed because the stored time keeps only hours and minutes, so
     * the expected trigger compares exactly.
     */
    private static Calendar minuteFromNow(int minutes) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, minutes);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** Stores the time of day as the reminder screen does and arms the alarm; returns its trigger time. */
    private long arm(Phone p, Calendar at) {
        CoolSPUtil.insertDataToLoacl(app, "alamr_time", new SimpleDateFormat("HH:mm").format(at.getTime()));
        AlarmUtil.setRepeatingAlarmTimer(app, AlamrReceiver.ALAMR_ACTION);
        assertEquals(1, p.alarms().size());
        return p.alarms().get(0).triggerAtTime;
    }
}
