/*
 * Drives the home screen and the visitor screens through Phone, with fixtures created directly at
 * the backend through Api. Each test makes its own user so no state carries over, and waits with
 * waitNet after every tap that sends a request. trend reads the y values of the weight chart's
 * first data set. label asks the chart's x-axis formatter for the text at a given x.
 */
package com.ixviro.app;


import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ixviro.app.activity.AddGuestActivity;
import com.ixviro.app.activity.DeviceManagerActivity;
import com.ixviro.app.activity.GuestActivity;
import com.ixviro.app.activity.HealthDataActivity;
import com.ixviro.app.activity.HomeActivity;
import com.ixviro.app.activity.MyDevicesActivity;
import com.ixviro.app.activity.WeightCheckNowActivity;
import com.ixviro.app.activity.WeightCheckRecordsActivity;
import com.ixviro.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static com.ixviro.app.Api.api;
import static com.ixviro.app.Api.storedUser;
import static com.ixviro.app.Api.record;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Home and visitors. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private int userId;

    @Test
    public void homeShowsTheLatestRecordAndTheTrendOfEachPeriod() throws Exception {
        userId = storedUser("13688081001");
        // Shifting the first record 10 days back before saving the second makes the second the
        // latest and places the first 10 days before today in the trend.
        record(userId, 0, 70.2, 23.1, 20.5);
        Phone.backend().ageRecords(userId, 10);
        record(userId, 0, 69.4, 22.7, 19.8);
        Phone phone = Phone.boot().waitNet();

        assertEquals("69.4", phone.text("tv_weight"));
        assertEquals("22.7", phone.text("tv_bmi"));
        assertEquals("19.8%", phone.text("tv_tizhilv"));
        assertEquals(LocalDate.now().toString(), phone.text("tv_time"));
        // Each period has one slot per day, oldest first and today last, and days without a record
        // stay 0. In the 15-day array today is index 14, so 10 days back is 14 − 10 = 4. In the
        // 30-day array it is 29 − 10 = 19. The 7-day array misses it.
        float[] week = new float[7], half = new float[15], month = new float[30];
        week[6] = half[14] = month[29] = 69.4f;
        half[4] = month[19] = 70.2f;
        assertArrayEquals(week, trend(phone), 0.01f);
        // Switching the period reloads the chart, hence waitNet before reading it.
        assertArrayEquals(half, trend(phone.tap("rdbt_half_month").waitNet()), 0.01f);
        assertArrayEquals(month, trend(phone.tap("rdbt_month").waitNet()), 0.01f);

        // Each link is checked from home, so back() precedes every following tap.
        assertTrue(phone.tap("tv_check_records").waitNet().top() instanceof WeightCheckRecordsActivity);
        assertTrue(phone.back().tap("linear_more_data").waitNet().top() instanceof HealthDataActivity);
        assertTrue(phone.back().tap("tv_manager_account").waitNet().top() instanceof DeviceManagerActivity);
        assertTrue(phone.back().tap("tv_tag").waitNet().top() instanceof GuestActivity);
    }

    @Test
    public void chartLabelsAreWeekdaysForAWeekAndMonthDaysOtherwiseWithTheIndexClamped() throws Exception {
        storedUser("13688081002");
        Phone phone = Phone.boot().waitNet();
        LocalDate today = LocalDate.now();

        // getDayOfWeek runs 1 (Monday) to 7 (Sunday) and indexes the seven-character string at
        // value − 1. The week's first slot is six days ago.
        String first = "周" + "一二三四五六日".charAt(today.minusDays(6).getDayOfWeek().getValue() - 1);
        assertEquals(first, label(phone, -1));
        // 0.6 yields the first label, not the second, so a fractional x is cut down rather than
        // rounded.
        assertEquals(first, label(phone, 0.6f));
        // 9 lies past the last slot 6 and is clamped to today.
        assertEquals("周" + "一二三四五六日".charAt(today.getDayOfWeek().getValue() - 1), label(phone, 9));
        phone.tap("rdbt_half_month").waitNet();
        // substring(5) drops "yyyy-" from the ISO date, leaving "MM-dd". −3 is clamped to slot 0,
        // fourteen days ago.
        assertEquals(today.minusDays(14).toString().substring(5), label(phone, -3));
        assertEquals(today.toString().substring(5), label(phone, 20));
        phone.tap("rdbt_month").waitNet();
        // Slot 0 of the month is 29 days ago, so x = 1 is 28 days ago.
        assertEquals(today.minusDays(28).toString().substring(5), label(phone, 1));
    }

    @Test
    public void withoutRecordsHomeShowsPlaceholdersAndAnAllZeroTrendShowsTheNotice() throws Exception {
        userId = storedUser("13688081003");
        Phone phone = Phone.boot().waitNet();

        assertEquals("00.00", phone.text("tv_weight"));
        assertEquals("0", phone.text("tv_bmi"));
        assertEquals("0%", phone.text("tv_tizhilv"));
        assertEquals("暂无上秤时间", phone.text("tv_time"));
        // With no records the trend is all zero, which shows the notice.
        assertTrue(phone.view("tv_no_permission").isShown());
        phone.tap("tv_check_records");
        assertEquals("暂无上秤记录", phone.toast());
        assertTrue(phone.top() instanceof HomeActivity);

        record(userId, 0, 70.2, 23.1, 20.5);
        // A record 40 days old lies outside even the 30-day trend. Home shows 70.2 as the latest
        // weight, but the chart stays all zero and the notice stays.
        Phone.backend().ageRecords(userId, 40);
        // The round trip through the account screen makes home load again.
        phone.tap("tv_manager_account").back().waitNet();
        assertEquals("70.2", phone.text("tv_weight"));
        assertTrue(phone.view("tv_no_permission").isShown());
        // A record dated today puts a non-zero point in the trend, which hides the notice.
        record(userId, 0, 69.9, 23.0, 20.3);
        phone.tap("tv_manager_account").back().waitNet();
        assertFalse(phone.view("tv_no_permission").isShown());
    }

    @Test
    public void bluetoothOffOrItsPermissionMissingAsksForItWithANotice() throws Exception {
        storedUser("13688081004");
        // In this state the app shows the notice and opens a permission request.
        Phone phone = new Phone().bluetooth(true).launch().waitNet();
        assertEquals("蓝牙功能未开启或缺少蓝牙权限", phone.toast());
        assertTrue(phone.screen().contains("permission request"));

        phone.grant().waitNet();
        assertTrue(phone.screen().startsWith("== HomeActivity\n"));
        // In this state only the notice appears, with no new permission request, and the records
        // link still answers with its no-records toast.
        phone.bluetooth(false).tap("tv_manager_account").back().waitNet();
        assertFalse(phone.screen().contains("permission request"));
        assertEquals("蓝牙功能未开启或缺少蓝牙权限", phone.toast());
        assertEquals("暂无上秤记录", phone.tap("tv_check_records").waitNet().toast());
    }

    @Test
    public void weighNowOpensTheScaleScreenOnlyWithABoundScale() throws Exception {
        storedUser("13688081005");
        Phone phone = Phone.boot().waitNet();

        // Without a bound scale the app shows a toast and moves to the device list instead of the
        // weigh-in.
        phone.tap("tv_check_now").waitNet();
        assertEquals("请先绑定设备", phone.toast());
        assertTrue(phone.top() instanceof MyDevicesActivity);
        phone.tap("tv_bind").waitNet().row("rcv", 0).waitNet();
        phone.back().tap("tv_check_now").waitNet();
        assertTrue(phone.top() instanceof WeightCheckNowActivity);
    }

    @Test
    public void visitorsAreAddedEditedDeletedAndPickedForTheWholeHome() throws Exception {
        userId = storedUser("13688081006");
        record(userId, 0, 70.2, 23.1, 20.5);
        api("app/visitor/add?", "{\"userId\":" + userId + ",\"phone\":\"\",\"nickname\":\"爸爸\",\"age\":\"60\",\"height\":\"172\",\"gender\":1}");
        int dad = api("app/visitor/list?userId=" + userId, null).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        // The user id is ignored here because a visitor id is given.
        record(0, dad, 66.0, 22.3, 21.4);
        Phone phone = Phone.boot().waitNet();

        phone.tap("tv_tag").waitNet().tap("tv_submit").waitNet();
        // After saving, the visitor page shows the new visitor while the list still contains the
        // earlier visitor's 66.0 kg weighing.
        phone.type("et_nick_name", "妈妈").type("et_age", "58").type("et_height", "160").check("rdbg_women", true).tap("tv_submit").waitNet();
        assertEquals("妈妈", phone.text("tv_name"));
        assertTrue(phone.screen().contains("66.0kg"));
        // The edit form opens filled with the saved values, checked through the age.
        phone.tap("lzc_base_right").tap("img_edit").waitNet();
        assertEquals("58", phone.text("et_age"));
        phone.type("et_nick_name", "老妈").tap("tv_submit").waitNet();
        assertEquals("老妈", phone.text("tv_name"));
        // Deletion needs the confirming tap; afterwards the remaining visitor's name is shown.
        phone.tap("img_delete").tap("tv_delete").waitNet();
        assertEquals("爸爸", phone.text("tv_name"));
        assertFalse(phone.screen().contains("老妈"));

        // Picking a visitor switches home to that visitor's greeting and latest weight and hides
        // the visitor entry.
        phone.tap("lzc_base_right").row("rcv", 0).waitNet();
        assertEquals("爸爸，欢迎加入", phone.text("tv_name"));
        assertEquals("66.0", phone.text("tv_weight"));
        assertFalse(phone.view("tv_tag").isShown());
        phone.tap("tv_name").waitNet().tap("linear_me").waitNet();
        // The user's default greeting carries the last four digits of the phone number.
        assertEquals("用户1006，欢迎加入", phone.text("tv_name"));
        assertEquals("70.2", phone.text("tv_weight"));
        phone.tap("tv_name").waitNet().row("rcv", 0).waitNet();
        assertEquals("66.0", phone.text("tv_weight"));
    }

    @Test
    public void visitorFormAsksForNicknameAgeHeightAndGenderInTurn() throws Exception {
        storedUser("13688081007");
        Phone phone = Phone.boot().waitNet().tap("tv_tag").waitNet().tap("tv_submit").waitNet();

        // Each submit reports only the first missing field, in the order nickname, age, height,
        // gender. With gender never chosen, the form stays open.
        assertEquals("请输入昵称", phone.tap("tv_submit").toast());
        assertEquals("请输入年龄", phone.type("et_nick_name", "妈妈").tap("tv_submit").toast());
        assertEquals("请输入身高", phone.type("et_age", "58").tap("tv_submit").toast());
        assertEquals("请选择您的性别", phone.type("et_height", "160").tap("tv_submit").toast());
        assertTrue(phone.waitNet().top() instanceof AddGuestActivity);
    }

    /**
     * Expects the chart to hold data and returns the y values in entry order, one per day slot.
     */
    private static float[] trend(Phone phone) {
        ILineDataSet set = ((LineChart) phone.view("chart1")).getData().getDataSetByIndex(0);
        float[] weights = new float[set.getEntryCount()];
        for (int i = 0; i < weights.length; i++) {
            weights[i] = set.getEntryForIndex(i).getY();
        }
        return weights;
    }

    /**
     * Clamping and truncating x is left to the chart's own formatter.
     */
    private static String label(Phone phone, float x) {
        return ((LineChart) phone.view("chart1")).getXAxis().getValueFormatter().getFormattedValue(x);
    }
}
