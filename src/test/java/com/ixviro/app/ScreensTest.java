package com.ixviro.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dramero.lzccommon.utils.CoolSPUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixviro.app.bean.GetWeighingRecordListBean;
import com.ixviro.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        for (Field f : R.layout.class.getFields()) {
            assertNotNull(f.getName(), inflater.inflate(f.getInt(null), new FrameLayout(app), false));
        }
    }

    /** Every activity of the manifest opens, with a user that the backend knows stored as logged in. */
    @Test
    public void everyScreenOpensWithALoggedInUser() throws Exception {
        Phone phone = new Phone();
        Application app = RuntimeEnvironment.getApplication();
        CoolSPUtil.insertDataToLoacl(app, "first", "true");
        CoolSPUtil.insertDataToLoacl(app, "user", signUp("13900000005", "pass123"));

        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            Intent intent = new Intent(app, Class.forName(info.name));
            if (info.name.endsWith("BodyDataActivity")) {
                intent.putExtra("bean", new GetWeighingRecordListBean.ContentBean.RecordListBean());
            }
            phone.launch(intent).waitNet();
            Activity top = phone.top();
            assertNotNull(info.name, top);
            assertFalse(info.name, top.getClass().getSimpleName().equals("LoginActivity")
                    && !info.name.endsWith("LoginActivity"));
        }
    }

    private static String signUp(String phone, String password) throws Exception {
        post("app/sms/send?", "{\"account\":\"" + phone + "\",\"type\":1}");
        String code = Phone.sms(phone);
        post("app/qlUser/register?", "{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\"}");
        post("app/qlUser/setPwd?", "{\"phone\":\"" + phone + "\",\"code\":\"" + code
                + "\",\"password\":\"" + password + "\",\"repeatPassword\":\"" + password + "\"}");
        JsonObject user = post("app/qlUser/login?", "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}")
                .getAsJsonObject("data");
        String id = user.get("id").getAsString();
        post("app/qlUser/update?", "{\"userId\":" + id + ",\"type\":1,\"gender\":1,"
                + "\"birthdayTime\":\"1990-05-01 00:00:00\",\"occupationId\":1}");
        post("app/qlUser/update?", "{\"userId\":" + id + ",\"type\":2,\"height\":175,\"weight\":\"70\","
                + "\"areaCode\":\"110000\",\"areaCodeCity\":\"110100\",\"areaCodeArea\":\"110114\","
                + "\"addressInfo\":\"北京市-北京市-昌平区\"}");
        OkHttpClient client = new OkHttpClient();
        Request info = new Request.Builder().url("http://health-api.example/app/qlUser/info/" + id).build();
        return JsonParser.parseString(client.newCall(info).execute().body().string())
                .getAsJsonObject().get("data").toString();
    }

    private static JsonObject post(String path, String json) throws Exception {
        Request request = new Request.Builder().url("http://health-api.example/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }
}
