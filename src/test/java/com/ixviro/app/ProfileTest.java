/*
 * Covers the sign-up profile steps, editing the user's and a visitor's profile, and the about
 * page, all driven through Phone. Results are checked against what the app stored locally under
 * "user" or "vistor", parsed with Gson into the app's beans. The backend's call counter proves
 * that a refused step sent nothing. signUp leaves a new account on the first profile step.
 * storedUser is used where a complete profile is needed.
 */
package com.ixviro.app;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dramero.lzccommon.utils.CoolSPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.ixviro.app.activity.AboutActivity;
import com.ixviro.app.activity.AddMyInfoOneActivity;
import com.ixviro.app.activity.AddMyInfoTwoActivity;
import com.ixviro.app.activity.DeviceManagerActivity;
import com.ixviro.app.activity.EditInfoActivity;
import com.ixviro.app.activity.HomeActivity;
import com.ixviro.app.bean.GetVisitorListBean;
import com.ixviro.app.bean.RegisterBean;
import com.ixviro.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import static com.ixviro.app.Api.api;
import static com.ixviro.app.Api.storedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void completingTheProfileAfterSignUpOpensHome() {
        Phone p = signUp("13970071101");
        // The asserted birthday, career, height, weight and area are what the chosen wheel and
        // picker rows map to.
        p.check("rdbg_women", true).tap("tv_year").row("lzc_wheel_year", 1995).row("lzc_wheel_month", 7)
                .row("lzc_wheel_day", 23).tap("lzc_wheel_confirm");
        p.tap("tv_career").waitNet().row("lzc_wheel", 2).tap("lzc_wheel_confirm").tap("tv_next").waitNet();
        p.tap("tv_height").row("lzc_wheel", 15).tap("lzc_wheel_confirm").tap("tv_weight").row("lzc_wheel", 32).tap("lzc_wheel_confirm");
        p.tap("tv_area").row("citypicker_province", 1).row("citypicker_district", 2).tap("button1").tap("tv_next").waitNet();

        assertTrue(p.top() instanceof HomeActivity);
        RegisterBean u = stored();
        assertEquals(0, u.getGender());
        assertEquals("1995-07-23 00:00:00", u.getBirthdayTime());
        assertEquals("工程师", u.getOccupationName());
        assertEquals(165, u.getHeight());
        assertEquals(52.0, u.getWeight(), 0);
        assertEquals("上海市-上海市-浦东新区", u.getAddressInfo());
        // The area code is stored alongside the address text.
        assertEquals("310115", u.getAreaCodeArea());
    }

    @Test
    public void homeSendsAnIncompleteProfileBackToTheFirstStep() {
        Phone p = signUp("13970071102");
        // Step one is passed with gender and career only, and step two is left unfinished.
        p.check("rdbg_men", true).tap("tv_career").waitNet().tap("lzc_wheel_confirm").tap("tv_next").waitNet();
        assertTrue(p.top() instanceof AddMyInfoTwoActivity);

        // Relaunching with that incomplete profile returns to step one instead of home.
        p.launch().waitNet();
        assertTrue(p.top() instanceof AddMyInfoOneActivity);
    }

    @Test
    public void editingTheProfileSavesEachChangeAndHomeShowsTheNameAndPhoto() throws Exception {
        storedUser("13970071103");
        Phone p = Phone.boot().waitNet();
        p.tap("tv_manager_account").tap("linear_edit_info").waitNet();
        assertEquals("175cm", p.text("tv_height"));
        // Kept so that only the year can be checked to change.
        String born = stored().getBirthdayTime();
        // The name is typed before the photo is picked: returning from the picker keeps it.
        p.type("tv_nick_name", "小红").tap("img_head").tap("tv_photo").gallery(redImage()).waitNet();
        p.tap("tv_gender").row("lzc_wheel", 0).tap("lzc_wheel_confirm");
        // Only the year wheel moves, so month and day stay: substring(4) is the stored birthday
        // after its four-digit year.
        p.tap("tv_birthday").row("lzc_wheel_year", 1988).tap("lzc_wheel_confirm");
        p.tap("tv_height").row("lzc_wheel", 12).tap("lzc_wheel_confirm").tap("tv_weight").row("lzc_wheel", 35).tap("lzc_wheel_confirm");
        p.tap("tv_career").waitNet().row("lzc_wheel", 4).tap("lzc_wheel_confirm");
        p.tap("tv_district").row("citypicker_province", 2).tap("button1");
        p.tap("tv_submit").waitNet();

        assertTrue(p.top() instanceof DeviceManagerActivity);
        assertEquals("修改成功", p.toast());
        RegisterBean u = stored();
        assertEquals("小红", u.getNickname());
        assertEquals(0, u.getGender());
        assertEquals("1988" + born.substring(4), u.getBirthdayTime());
        assertEquals(162, u.getHeight());
        assertEquals(55.0, u.getWeight(), 0);
        assertEquals("医护人员", u.getOccupationName());
        assertEquals("广东省-广州市-越秀区", u.getAddressInfo());
        // The picked photo was uploaded, and the stored head image points at the backend's file
        // path.
        assertTrue(u.getHeadImg().startsWith("http://health-api.example/files/"));

        p.back().waitNet();
        assertEquals("小红，欢迎加入", p.text("tv_name"));
        ImageView head = p.view("img_head");
        // The photo loads asynchronously, so the centre pixel is polled for up to 20 network waits
        // before the final assert.
        for (int i = 0; i < 20 && !red(head.getDrawable()); i++) {
            p.waitNet();
        }
        assertTrue(red(head.getDrawable()));
    }

    @Test
    public void editingTheSelectedVisitorSavesTheVisitor() throws Exception {
        storedUser("13970071104");
        Phone p = Phone.boot().waitNet();
        p.tap("tv_tag").waitNet().tap("tv_submit").check("rdbg_women", true).type("et_nick_name", "妈妈")
                .type("et_age", "58").type("et_height", "160").tap("tv_submit").waitNet().back();
        // Selecting the visitor makes the edit screen edit that visitor instead of the user.
        p.tap("tv_name").waitNet().row("rcv", 0).waitNet();
        p.tap("tv_manager_account").tap("linear_edit_info").waitNet();
        // A visitor's edit screen shows an age rather than a birthday.
        assertEquals("58岁", p.text("tv_age"));
        p.type("tv_nick_name", "老妈").tap("tv_age").row("lzc_wheel", 60).tap("lzc_wheel_confirm").tap("tv_submit").waitNet();

        assertTrue(p.top() instanceof DeviceManagerActivity);
        GetVisitorListBean.DataBean v = new Gson().fromJson(CoolSPUtil.getDataFromLoacl(app, "vistor"), GetVisitorListBean.DataBean.class);
        assertEquals("老妈", v.getNickname());
        assertEquals(60, v.getAge());
        p.back().tap("tv_name").waitNet();
        assertEquals("老妈", p.text("tv_name"));
        // The user's own stored nickname is untouched and still the default.
        assertEquals("用户1104", stored().getNickname());
    }

    @Test
    public void aboutShowsTheAboutText() throws Exception {
        storedUser("13970071105");
        Phone p = Phone.boot().waitNet();
        p.tap("tv_manager_account").tap("linear_about").waitNet();

        assertTrue(p.top() instanceof AboutActivity);
        // The expected text is the configValue under config key "3" in the backend-data.json
        // resource.
        String about = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/com/ixviro/backend/backend-data.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("config").getAsJsonObject("3").get("configValue").getAsString();
        assertEquals(about, p.text("tv_content"));
    }

    @Test
    public void profileStepsReportEachMissingChoiceAndSendNothing() {
        Phone p = signUp("13970071106");
        // Snapshot of the backend's call count; any request before the matching assert would
        // change it.
        int calls = Phone.backend().calls();
        p.tap("tv_next");
        // Career is checked before gender, so this toast comes first with both missing.
        assertEquals("请选择您的职业", p.toast());
        assertEquals(calls, Phone.backend().calls());
        p.tap("tv_career").waitNet().tap("lzc_wheel_confirm");
        calls = Phone.backend().calls();
        p.tap("tv_next");
        assertEquals("请选择您的性别", p.toast());
        assertEquals(calls, Phone.backend().calls());
        p.check("rdbg_men", true).tap("tv_next").waitNet();

        // On step two, height, weight and area are refused in that order without a request, and
        // the screen stays on step two.
        calls = Phone.backend().calls();
        p.tap("tv_next");
        assertEquals("请选择您的身高", p.toast());
        p.tap("tv_height").tap("lzc_wheel_confirm").tap("tv_next");
        assertEquals("请选择您的体重", p.toast());
        p.tap("tv_weight").tap("lzc_wheel_confirm").tap("tv_next");
        assertEquals("请选择所在的区域", p.toast());
        assertEquals(calls, Phone.backend().calls());
        assertTrue(p.top() instanceof AddMyInfoTwoActivity);
    }

    @Test
    public void editInfoRefusesAnEmptyNicknameAndSendsNothing() throws Exception {
        int id = storedUser("13970071107");
        // The stored address is cut to the province alone.
        api("app/qlUser/update?", "{\"userId\":" + id + ",\"type\":3,\"addressInfo\":\"北京市\"}");
        Phone p = Phone.boot().waitNet();
        p.tap("tv_manager_account").tap("linear_edit_info").waitNet();
        // an address of the province alone opens the picker there
        assertEquals("北京市-北京市-东城区", p.tap("tv_district").tap("button1").text("tv_district"));
        int calls = Phone.backend().calls();
        // Clearing the nickname must stop the submit before any request.
        p.type("tv_nick_name", "").tap("tv_submit").waitNet();

        assertEquals("请输入昵称", p.toast());
        assertEquals(calls, Phone.backend().calls());
        assertTrue(p.top() instanceof EditInfoActivity);
    }

    /** A new user signed up through the screens, left on the first profile step. */
    private static Phone signUp(String number) {
        Phone p = Phone.boot().waitNet();
        p.tap("tv_register").type("et_phone", number).tap("tv_code").waitNet();
        p.type("et_password", Phone.sms(number)).tap("tv_register").waitNet();
        p.type("et_password_one", "abc123").type("et_password_two", "abc123").check("cb_agree", true).tap("tv_submit").waitNet();
        assertTrue(p.top() instanceof AddMyInfoOneActivity);
        return p;
    }

    private RegisterBean stored() {
        return new Gson().fromJson(CoolSPUtil.getDataFromLoacl(app, "user"), RegisterBean.class);
    }

    /**
     * A solid red 40 × 30 PNG in the external cache dir, handed to the gallery pick.
     */
    private File redImage() throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        File f = new File(app.getExternalCacheDir(), "red.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Anything but a BitmapDrawable, such as a placeholder, counts as not red. The centre pixel is
     * judged with loose thresholds so that scaling or compression does not break the check.
     */
    private static boolean red(Drawable d) {
        if (!(d instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60;
    }
}
