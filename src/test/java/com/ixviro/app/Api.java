/*
 * Lets the tests create backend state directly, without driving screens. api sends one request and
 * parses the reply as a JSON object. storedUser chains the send-code, register, update and info
 * calls, then writes the result into local storage under the keys the app reads at startup. record
 * saves one weighing. Tests call storedUser before booting the phone so the stored login is found.
 */
package com.ixviro.app;

import android.app.Application;

import com.dramero.lzccommon.utils.CoolSPUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixviro.host.Phone;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

/** Calls the backend as the app does (through the proxy setting the Phone made): a JSON body is posted, no body is a GET. */
final class Api {
    private Api() {
    }

    /**
     * The path is appended to a fixed base, so callers pass it with its own "?" or query. A null
     * body sets no method, which leaves HttpURLConnection on its default GET. An error status
     * makes getInputStream throw, and a reply that is not a JSON object makes getAsJsonObject
     * throw.
     */
    static JsonObject api(String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://health-api.example/" + path).openConnection();
        if (json != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * A new user with a complete profile (a man of 175 cm and 70 kg, aged 36 whatever today's date), stored on the
     * phone as logged in; nothing is launched. Returns its id.
     */
    static int storedUser(String number) throws IOException {
        // The instance is discarded; only its construction matters, and it has to happen before
        // the first api call.
        new Phone(); // the backend and the proxy setting
        // The code must be requested before register, which checks it against Phone.sms(number).
        api("app/sms/send?", "{\"account\":\"" + number + "\",\"type\":1}");
        // The id in data.id keys every later call for this user.
        int userId = api("app/qlUser/register?", "{\"phone\":\"" + number + "\",\"code\":\"" + Phone.sms(number) + "\"}")
                .getAsJsonObject("data").get("id").getAsInt();
        // The birthday is today minus 36 years and 30 days, so the age counted in whole years is
        // 36 on any day the test runs.
        api("app/qlUser/update?", "{\"userId\":" + userId + ",\"type\":3,\"gender\":1,\"birthdayTime\":\""
                + LocalDate.now().minusYears(36).minusDays(30) + " 00:00:00\","
                + "\"occupationId\":2,\"height\":175,\"weight\":70,\"addressInfo\":\"北京市-北京市-东城区\"}");
        Application app = RuntimeEnvironment.getApplication();
        CoolSPUtil.insertDataToLoacl(app, "first", "true");
        // The info reply's data object is stored as JSON text; ProfileTest reads it back as a
        // RegisterBean.
        CoolSPUtil.insertDataToLoacl(app, "user", api("app/qlUser/info/" + userId, null).get("data").toString());
        return userId;
    }

    /** Saves a weighing of the user (visitor 0) or of a visitor, as the weigh-in screen does. */
    static void record(int user, int visitor, double weight, double bmi, double fat) throws IOException {
        // With visitor > 0 only visitorId is sent and user is ignored, so record(0, id, …) is
        // enough for a visitor. The doubles are written with Double.toString, for example 70.2 as
        // "70.2".
        api("app/weighingRecord/add?", "{" + (visitor > 0 ? "\"visitorId\":" + visitor : "\"userId\":" + user)
                + ",\"weight\":" + weight + ",\"bmi\":" + bmi + ",\"bodyFatPercentage\":" + fat + "}");
    }
}
