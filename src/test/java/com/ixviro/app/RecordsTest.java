/*
 * Drives the records screens on a simulated phone against the test backend. Each test stores its
 * own user, saves weighings through record and spreads them over past days with ageRecords. It
 * then boots the app and reads back the trend figures and the history list. Row positions in the
 * list count the refresh header as row 0, and the last adapter item is not a weighing; the helpers
 * below rely on both.
 */
package com.ixviro.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.ixviro.app.R;
import com.ixviro.app.activity.HealthDataActivity;
import com.ixviro.app.activity.WeightCheckHistoryActivity;
import com.ixviro.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static com.ixviro.app.Api.api;
import static com.ixviro.app.Api.storedUser;
import static com.ixviro.app.Api.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The records screens. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private int userId;

    @Test
    public void recordsScreenShowsTheTrendAndTheChangesOfEachPeriod() throws Exception {
        // The expected figures take the four weighings as 20, 10, 3 and 0 days old. The week then
        // holds only 70.0 and 69.4: 2 weighings, 0.6 lost, BMI 22.9 to 22.7 and fat 20.0 to 19.8,
        // which give -0.2 and -0.2%.
        userId = storedUser("13688082001");
        record(userId, 0, 72.0, 23.5, 22.0);
        Phone.backend().ageRecords(userId, 10);
        record(userId, 0, 71.0, 23.2, 21.0);
        Phone.backend().ageRecords(userId, 7);
        record(userId, 0, 70.0, 22.9, 20.0);
        Phone.backend().ageRecords(userId, 3);
        record(userId, 0, 69.4, 22.7, 19.8);
        Phone phone = Phone.boot().waitNet().tap("tv_check_records").waitNet();
        LocalDate today = LocalDate.now();

        assertFigures(phone, 7, "2", "0.6", "-0.2", "-0.2%");
        // The range runs from six days back to today with both ends included, matching the seven
        // chart entries.
        assertEquals(today.minusDays(6) + "-" + today, phone.text("tv_time_between"));
        // Half a month adds 71.0, giving 1.6 lost, BMI -0.5 and fat -1.2%; the month adds 72.0,
        // giving 2.6, -0.8 and -2.2%.
        assertFigures(phone.tap("rdbt_half_month").waitNet(), 15, "3", "1.6", "-0.5", "-1.2%");
        assertEquals(today.minusDays(14) + "-" + today, phone.text("tv_time_between"));
        assertFigures(phone.tap("rdbt_month").waitNet(), 30, "4", "2.6", "-0.8", "-2.2%");
    }

    @Test
    public void historyGroupsByDayRefreshesOnPullAndDeletesTheTickedRecords() throws Exception {
        userId = storedUser("13688082002");
        record(userId, 0, 70.2, 23.1, 20.5);
        Phone.backend().ageRecords(userId, 2);
        record(userId, 0, 69.5, 22.8, 19.9);
        record(userId, 0, 69.4, 22.7, 19.8);
        Phone phone = Phone.boot().waitNet().tap("tv_check_records").waitNet().tap("tv_history").waitNet();

        // Newest first, rows 1 to 3 hold 69.4, 69.5 and 70.2. The date heads only the first row of
        // each day, so row 2 hides it.
        assertEquals("69.4kg 69.5kg 70.2kg", weights(phone));
        assertEquals(LocalDate.now().toString(), text(phone, 1, R.id.tv_date));
        assertEquals(View.GONE, row(phone, 2).findViewById(R.id.tv_date).getVisibility());
        assertEquals(LocalDate.now().minusDays(2).toString(), text(phone, 3, R.id.tv_date));

        // Saved after the list loaded, this weighing shows only once the pull refreshes the list.
        record(userId, 0, 68.0, 22.2, 19.0);
        assertEquals("68.0kg 69.4kg 69.5kg 70.2kg", weights(phone.drag("rcv", 400).waitNet()));

        // The right title button enters selection mode. After the refresh, rows 2 and 4 are 69.4
        // and 70.2, and the second tap deletes those two.
        phone.tap("lzc_base_right").tapIn("rcv", 2, "cb_select").tapIn("rcv", 4, "cb_select").tap("lzc_base_right").waitNet();
        assertEquals("68.0kg 69.5kg", weights(phone));
    }

    @Test
    public void aVisitorsHistoryLoadsItsNextPageAtTheEnd() throws Exception {
        userId = storedUser("13688082003");
        api("app/visitor/add?", "{\"userId\":" + userId + ",\"phone\":\"\",\"nickname\":\"妈妈\",\"age\":\"58\",\"height\":\"160\",\"gender\":0}");
        int mum = api("app/visitor/list?userId=" + userId, null).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        // The visitor's weighings are saved under user id 0 together with the visitor's id,
        // running from 60 kg down to 54 kg.
        for (int day = 0; day < 7; day++) {
            Phone.backend().ageRecords(userId, 1);
            record(0, mum, 60 - day, 22.0, 25.0);
        }
        Phone phone = Phone.boot().waitNet().tap("tv_tag").waitNet().row("rcv", 0).waitNet();
        phone.tap("tv_check_records").waitNet().tap("tv_history").waitNet();

        // Two adapter items are not weighings. The first page holds five weighings, and dragging
        // up at the end loads the other two.
        assertEquals(5, ((RecyclerView) phone.view("rcv")).getAdapter().getItemCount() - 2);
        phone.drag("rcv", -400).waitNet();
        assertEquals(7, ((RecyclerView) phone.view("rcv")).getAdapter().getItemCount() - 2);
    }

    @Test
    public void pickerModeHandsBackTheTappedRecord() throws Exception {
        userId = storedUser("13688082004");
        record(userId, 0, 70.2, 23.1, 20.5);
        Phone.backend().ageRecords(userId, 1);
        record(userId, 0, 69.4, 22.7, 19.8);
        // Days come newest first, so content[1] is the older day, and its single record is the
        // 70.2 weighing.
        int older = api("app/weighingRecord/list?userId=" + userId, null).getAsJsonObject("data").getAsJsonArray("content")
                .get(1).getAsJsonObject().getAsJsonArray("recordList").get(0).getAsJsonObject().get("id").getAsInt();
        // Reached from the report's previous-record link, the history acts as a picker: a tapped
        // row finishes it and hands back that record's id and weight.
        Phone phone = Phone.boot().waitNet().tap("linear_more_data").waitNet().tap("linear_last").waitNet();
        Activity history = phone.top();
        assertTrue(history instanceof WeightCheckHistoryActivity);

        phone.row("rcv", 2).waitNet();
        assertTrue(phone.top() instanceof HealthDataActivity);
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        Intent picked = shadowOf(history).getResultIntent();
        assertEquals(older, picked.getIntExtra("lastid", 0));
        assertEquals(70.2, picked.getDoubleExtra("weight", 0), 0.001);
    }

    private static void assertFigures(Phone phone, int days, String times, String lost, String bmi, String fat) {
        assertEquals(days, ((LineChart) phone.view("chart1")).getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(times, phone.text("tv_count"));
        assertEquals(lost, phone.text("tv_weight"));
        assertEquals(bmi, phone.text("tv_bmi"));
        assertEquals(fat, phone.text("tv_tizhi"));
    }

    /** Row n of the history list (row 0 is the pull-to-refresh header). */
    private static View row(Phone phone, int n) {
        return ((RecyclerView) phone.view("rcv")).findViewHolderForAdapterPosition(n).itemView;
    }

    private static String text(Phone phone, int n, int id) {
        return ((TextView) row(phone, n).findViewById(id)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition in row returns null for a row that is not laid out, so
     * every row compared here must be on screen.
     */
    private static String weights(Phone phone) {
        StringBuilder sb = new StringBuilder();
        for (int n = 1; n < ((RecyclerView) phone.view("rcv")).getAdapter().getItemCount() - 1; n++) {
            sb.append(n > 1 ? " " : "").append(text(phone, n, R.id.tv_weight));
        }
        return sb.toString();
    }
}
