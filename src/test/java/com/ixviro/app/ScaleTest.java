/*
 * Exercises the scale flow against the ICDeviceManager SDK with a simulated scale: binding a found
 * scale, unbinding it and weighing in. The SDK keeps its devices for the whole run, so each test
 * sets them through scale or bound. Simulated time is advanced by time, which steps the main
 * looper in 20 ms slices and lets the phone run whatever became due. A bound scale lives in three
 * places that the tests check together: the backend device info and the device and deviceName
 * preferences.
 */
package com.ixviro.app;

import android.app.Application;
import android.os.Looper;

import com.dramero.lzccommon.utils.CoolSPUtil;
import com.google.gson.JsonObject;
import com.ixviro.app.activity.HealthDataActivity;
import com.ixviro.app.activity.HomeActivity;
import com.ixviro.app.activity.MyDevicesActivity;
import com.ixviro.app.activity.WeightCheckNowActivity;
import com.ixviro.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import cn.icomon.icdevicemanager.ICDeviceManager;
import cn.icomon.icdevicemanager.model.device.ICDevice;

import static com.ixviro.app.Api.api;
import static com.ixviro.app.Api.storedUser;
import static cn.icomon.icdevicemanager.ICDeviceManager.SCALE_MAC;
import static cn.icomon.icdevicemanager.ICDeviceManager.SCALE_NAME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScaleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private int userId;

    @Test
    public void bindListsTheFoundScaleAndSavesIt() throws Exception {
        // Removing any scale an earlier test added makes the phone start unbound, so weighing now
        // leads to the devices screen.
        scale(false);
        userId = storedUser("13900091001");
        Phone p = Phone.boot().waitNet();
        p.tap("tv_check_now").waitNet();
        assertEquals("请先绑定设备", p.toast());
        assertTrue(p.top() instanceof MyDevicesActivity);
        assertTrue(p.view("linear_unbind").isShown());
        // leaving the search without a pick stops the scan
        p.tap("tv_bind").back();
        // A cleared scanDelegate field inside the SDK is how the stopped scan is observed.
        assertNull(ReflectionHelpers.getField(ICDeviceManager.shared(), "scanDelegate"));

        p.tap("tv_bind");
        // 300 ms of looper time lets the scan report the simulated scale before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        p.idle();
        assertEquals(SCALE_NAME, p.text("tv_name"));
        assertEquals(SCALE_MAC, p.text("tv_ip"));
        // Tapping the found scale binds it at the backend and returns to the devices screen.
        p.row("rcv", 0).waitNet();

        assertEquals("绑定成功，立即上秤吧", p.toast());
        assertTrue(p.top() instanceof MyDevicesActivity);
        assertEquals(SCALE_NAME, p.text("tv_name"));
        assertEquals(SCALE_MAC, p.text("tv_ip_address"));
        assertEquals(SCALE_MAC, CoolSPUtil.getDataFromLoacl(app, "device"));
        assertEquals(SCALE_NAME, CoolSPUtil.getDataFromLoacl(app, "deviceName"));
        assertEquals(SCALE_MAC, api("app/deviceInfo/get?userId=" + userId, null).getAsJsonObject("data").get("deviceMac").getAsString());
    }

    @Test
    public void unbindRemovesTheScaleAndWeighNowAsksToBindAgain() throws Exception {
        userId = storedUser("13900091002");
        Phone p = Phone.boot().waitNet();
        bound();
        p.tap("tv_manager_account").tap("linear_devices").waitNet();
        assertEquals(SCALE_MAC, p.text("tv_ip_address"));

        p.tap("tv_unbind").waitNet();
        assertTrue(p.view("linear_unbind").isShown());
        assertEquals("", CoolSPUtil.getDataFromLoacl(app, "device"));
        assertEquals("", CoolSPUtil.getDataFromLoacl(app, "deviceName"));
        assertFalse(api("app/deviceInfo/get?userId=" + userId, null).has("data"));
        // After unbinding, the SDK delivers no readings when a person steps on the scale.
        assertEquals(0, readings(p));

        p.back().back().tap("tv_check_now").waitNet();
        assertEquals("请先绑定设备", p.toast());
        assertTrue(p.top() instanceof MyDevicesActivity);
    }

    @Test
    public void weighInShowsTheReadingsSavesTheRecordAndOpensItsReport() throws Exception {
        userId = storedUser("13900091003");
        Phone p = Phone.boot().waitNet();
        bound();
        p.tap("tv_check_now");
        assertTrue(p.top() instanceof WeightCheckNowActivity);

        // A person of 62.5 kg steps on. Partway through, the screen shows an intermediate reading
        // of 31.25 with the measuring tip, and later the final 62.50 with the done tip.
        ICDeviceManager.shared().stepOn(62.5, 480);
        time(p, 200);
        assertEquals("31.25", p.text("tv_value"));
        assertEquals("正在测量中，请不要动哦~", p.text("tv_check_tips"));
        time(p, 800);
        // The finished weighing is saved to the backend and read back below as the first record of
        // the newest day.
        p.waitNet();
        time(p, 2000);
        assertEquals("62.50", p.text("tv_value"));
        assertEquals("测量完成", p.text("tv_check_tips"));
        JsonObject record = api("app/weighingRecord/list?userId=" + userId + "&pageNumber=1&pageSize=10", null)
                .getAsJsonObject("data").getAsJsonArray("content").get(0).getAsJsonObject()
                .getAsJsonArray("recordList").get(0).getAsJsonObject();
        assertEquals(62.5, record.get("weight").getAsDouble(), 0);
        // The 0.01 tolerance absorbs rounding of the BMI that the app computes.
        assertEquals(20.41, record.get("bmi").getAsDouble(), 0.01);

        p.tap("tv_look_health_data").waitNet();
        assertTrue(p.top() instanceof HealthDataActivity);
        assertEquals("62.5", p.text("tv_weight"));
        // Going back from the report lands on the home page, which shows the new weight as well.
        p.back().waitNet();
        assertTrue(p.top() instanceof HomeActivity);
        assertEquals("62.5", p.text("tv_weight"));
    }

    /** The scale bound earlier: saved at the backend and on the phone, and added to the SDK as at the app's start. */
    private void bound() throws IOException {
        // The JSON body is built by hand with the simulated scale's MAC and name.
        api("app/deviceInfo/bind?", "{\"userId\":" + userId + ",\"deviceMac\":\"" + SCALE_MAC + "\",\"deviceName\":\"" + SCALE_NAME + "\"}");
        CoolSPUtil.insertDataToLoacl(app, "device", SCALE_MAC);
        CoolSPUtil.insertDataToLoacl(app, "deviceName", SCALE_NAME);
        scale(true);
    }

    /** Adds the simulated scale to the SDK or removes it (the SDK keeps its devices for the whole run). */
    private static void scale(boolean added) {
        ICDevice device = new ICDevice();
        device.setMacAddr(SCALE_MAC);
        if (added) {
            ICDeviceManager.shared().addDevice(device, (d, code) -> { });
        } else {
            ICDeviceManager.shared().removeDevice(device, (d, code) -> { });
        }
    }

    /** How many readings the SDK delivers when the person steps on the scale (its delegate replaced by a counter). */
    private static int readings(Phone p) {
        AtomicInteger n = new AtomicInteger();
        // Replacing the delegate means the counter sees every reading the SDK delivers from then
        // on, and the app's own delegate no longer receives them.
        ICDeviceManager.shared().setDelegate((device, data) -> n.incrementAndGet());
        ICDeviceManager.shared().stepOn(60, 500);
        time(p, 1500);
        return n.get();
    }

    /**
     * Advances by ms rounded up to a multiple of 20, idling the phone after each slice. This way
     * timers and the work they post run in order rather than in one jump.
     */
    private static void time(Phone p, long ms) {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            p.idle();
        }
    }

}
