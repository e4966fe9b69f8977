/*
 * Checks the body metrics that WeightCheckNowActivity derives from a weight and an impedance.
 * launch makes a logged-in user with a bound scale and sets userId. weigh then steps on the scale
 * through ICDeviceManager and reads back the newest record saved at the backend, so the asserted
 * numbers are what the screen saved. The clamping test calls the private formula methods by
 * reflection on an activity that is never started.
 */
package com.ixviro.app;

import android.app.Application;
import android.os.Looper;

import com.dramero.lzccommon.utils.CoolSPUtil;
import com.google.gson.JsonObject;
import com.ixviro.app.activity.WeightCheckNowActivity;
import com.ixviro.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;

import cn.icomon.icdevicemanager.ICDeviceManager;
import cn.icomon.icdevicemanager.model.device.ICDevice;

import static com.ixviro.app.Api.api;
import static com.ixviro.app.Api.storedUser;
import static cn.icomon.icdevicemanager.ICDeviceManager.SCALE_MAC;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The body-composition formulas of WeightCheckNowActivity, read from the record the weigh-in saves at the backend. */
@RunWith(RobolectricTestRunner.class)
public class BodyCompositionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Written by launch and read by the tests that follow it, so launch comes first in every
     * end-to-end test.
     */
    private int userId;

    @Test
    public void manFromTheUsersProfile() throws Exception {
        // The expected BMI follows from the stored profile: 80 / 1.75² = 80 / 3.0625 = 26.122.
        Phone p = launch("13900092001");
        // a measured impedance is used as it is
        assertMetrics(weigh(p, 80, 480, "userId=" + userId),
                26.122, 23.847, 11, 58.161, 2.761, 18.759, 54.0, 15.906, 40, 1830.036);
    }

    @Test
    public void womanFromTheSelectedVisitor() throws Exception {
        Phone p = launch("13900092002");
        // The visitor's BMI in the expected row is 58 / 1.62² = 58 / 2.6244 = 22.100.
        api("app/visitor/add?", "{\"userId\":" + userId + ",\"nickname\":\"妈妈\",\"age\":\"45\",\"height\":\"162\",\"gender\":0}");
        // The visitor must be selected on the visitor list before the weigh-in, or the record
        // would go to the user.
        p.tap("tv_tag").waitNet().row("rcv", 0).waitNet();
        // Index 0 is the only visitor this user has.
        int visitorId = api("app/visitor/list?userId=" + userId, null).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        assertMetrics(weigh(p, 58, 500, "visitorId=" + visitorId),
                22.100, 29.002, 4, 38.848, 2.331, 16.096, 50.9, 19.344, 47, 1301.432);
    }

    @Test
    public void impedanceBelowTenCountsAsTheDefaultAndFromTenOnIsUsedAsMeasured() throws Exception {
        Phone p = launch("13900092003");
        // a man's default is 500
        assertEquals(24.062, weigh(p, 80, 9, "userId=" + userId).get("bodyFatPercentage").getAsDouble(), 0.001);
        // The edge lies between 9 and 10: 9 is replaced by the default, while 10 is kept as
        // measured and gives a clearly different fat percentage.
        assertEquals(18.807, weigh(p, 80, 10, "userId=" + userId).get("bodyFatPercentage").getAsDouble(), 0.001);
    }

    @Test
    public void waterBoneAndPhysiologicalAgeAreClamped() throws Exception {
        // The formulas run on an activity that was never created, so they must not depend on its
        // lifecycle.
        WeightCheckNowActivity activity = new WeightCheckNowActivity();
        // a light body: water 86.8% -> 85, bone 1 kg, physiological age 30-9 -> 30-6
        assertEquals(85, formula(activity, "getMoisturePercent", 30, 170, 30, 1, 0), 0);
        assertEquals(1, formula(activity, "getBoneMass", 30, 170, 30, 1, 0), 0);
        assertEquals(24, formula(activity, "getPhysicalAge", 30, 170, 30, 1, 0), 0);
        // a tiny heavy-boned body: water 10.1% -> 20, bone 4 kg
        assertEquals(20, formula(activity, "getMoisturePercent", 10, 80, 75, 1, 530), 0);
        assertEquals(4, formula(activity, "getBoneMass", 10, 80, 75, 1, 530), 0);
    }

    /**
     * Visceral grade is compared as an int and physiological age with zero tolerance, so both must
     * come out as whole numbers; the rest allow 0.001.
     */
    private static void assertMetrics(JsonObject r, double bmi, double fat, int visceral, double muscle, double bone,
                                      double protein, double water, double subcutaneous, double age, double bmr) {
        assertEquals(bmi, r.get("bmi").getAsDouble(), 0.001);
        assertEquals(fat, r.get("bodyFatPercentage").getAsDouble(), 0.001);
        assertEquals(visceral, r.get("visceralFatGrade").getAsInt());
        assertEquals(muscle, r.get("muscleMass").getAsDouble(), 0.001);
        assertEquals(bone, r.get("boneMass").getAsDouble(), 0.001);
        assertEquals(protein, r.get("proteinContent").getAsDouble(), 0.001);
        assertEquals(water, r.get("moistureContent").getAsDouble(), 0.001);
        assertEquals(subcutaneous, r.get("subcutaneousFatPercentage").getAsDouble(), 0.001);
        assertEquals(age, r.get("physiologicalAge").getAsDouble(), 0);
        assertEquals(bmr, r.get("basalMetabolicRate").getAsDouble(), 0.001);
    }

    /**
     * The method is found by its exact signature (double, int, int, int, double). Arguments go in
     * the order weight, height, age, gender, impedance. A renamed or retyped formula throws
     * NoSuchMethodException, and a return type other than double fails the cast.
     */
    private static double formula(WeightCheckNowActivity activity, String name, double weight, int height, int age, int gender, double imp)
            throws Exception {
        Method m = WeightCheckNowActivity.class.getDeclaredMethod(name, double.class, int.class, int.class, int.class, double.class);
        m.setAccessible(true);
        return (double) m.invoke(activity, weight, height, age, gender, imp);
    }

    /** A new user (Api.storedUser: a man of 175 cm aged 36), logged in with the scale bound; home open. */
    private Phone launch(String phoneNumber) throws IOException {
        // The scale is bound at the backend, recorded in local storage and registered with the
        // device manager before boot, so home starts with the scale in place.
        userId = storedUser(phoneNumber);
        api("app/deviceInfo/bind?", "{\"userId\":" + userId + ",\"deviceMac\":\"" + SCALE_MAC + "\",\"deviceName\":\"scale\"}");
        CoolSPUtil.insertDataToLoacl(app, "device", SCALE_MAC);
        ICDevice device = new ICDevice();
        device.setMacAddr(SCALE_MAC);
        // The add result is ignored; stepOn in weigh needs only the registered device.
        ICDeviceManager.shared().addDevice(device, (d, code) -> { });
        return Phone.boot().waitNet();
    }

    /** Weighs in on the weigh-in screen and returns the newest record of the person (a "userId=" or "visitorId=" query). */
    private JsonObject weigh(Phone p, double kg, double imp, String person) throws IOException {
        p.tap("tv_check_now");
        assertTrue(p.top() instanceof WeightCheckNowActivity);
        ICDeviceManager.shared().stepOn(kg, imp);
        // Advancing the main looper by one second lets delayed posts after the measurement run
        // before the screen is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        p.idle().waitNet().back();
        // Takes the first record of the first group and relies on the backend listing the newest
        // first.
        return api("app/weighingRecord/list?" + person + "&pageNumber=1&pageSize=10", null).getAsJsonObject("data")
                .getAsJsonArray("content").get(0).getAsJsonObject().getAsJsonArray("recordList").get(0).getAsJsonObject();
    }

}
