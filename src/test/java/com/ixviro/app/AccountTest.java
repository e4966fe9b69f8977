/*
 * Robolectric end-to-end tests of sign-up, login, password reset, phone binding, token expiry and
 * the refresh of the stored user. Each test drives real screens through the Phone host against the
 * test backend. It then reads the outcome from the "user" preference, which holds the logged-in
 * user's JSON. Some helpers tap through screens, while others call the backend API directly to set
 * up an existing user without the UI.
 */
package com.ixviro.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dramero.lzccommon.utils.CoolSPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.ixviro.app.activity.AddMyInfoOneActivity;
import com.ixviro.app.activity.BindActivity;
import com.ixviro.app.activity.HomeActivity;
import com.ixviro.app.activity.LoginActivity;
import com.ixviro.app.activity.RegisterActivity;
import com.ixviro.app.bean.RegisterBean;
import com.ixviro.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import static com.ixviro.app.Api.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Gives access to the app's shared preferences, where the tests both plant and read the "user"
     * and "first" entries.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void signUpFromTheGuideEndsLoggedInOnTheProfileStep() throws Exception {
        Phone phone = Phone.boot().waitNet().tap("tv_register");
        codeAndRegister(phone, "13600060001");

        // The privacy screen must show the configValue of entry "5" from the backend's data file,
        // which config reads the same way.
        phone.tap("tv_privacy").waitNet();
        assertEquals(config("5"), phone.text("tv_content"));
        phone.back();
        setPassword(phone, "abc123");

        // A new account still has no profile, so setting the password leads to the first profile
        // step rather than the home page.
        assertTrue(phone.top() instanceof AddMyInfoOneActivity);
        RegisterBean user = stored();
        assertEquals("13600060001", user.getUsername());
        // The test never typed a nickname, so a non-empty one shows that sign-up supplied it.
        assertFalse(user.getNickname().isEmpty());
    }

    @Test
    public void signUpOnTheBindScreenEndsLoggedInOnTheProfileStep() throws Exception {
        // Starts on the bind screen with permissions granted and Bluetooth on. The same sign-up
        // helper then works from there.
        Phone phone = new Phone().grant().bluetooth(true).launch(new Intent(app, BindActivity.class));
        codeAndRegister(phone, "13600060002");
        setPassword(phone, "abc123");

        assertTrue(phone.top() instanceof AddMyInfoOneActivity);
        assertEquals("13600060002", stored().getUsername());
    }

    @Test
    public void logInRefusesAWrongPasswordThenOpensHomeOnThisAndTheNextStart() throws Exception {
        // The account is made through the API with a complete profile, so a successful login opens
        // the home page.
        int id = account("13600060003", "abc123");
        Phone phone = Phone.boot().waitNet().tap("tv_login");
        logIn(phone, "13600060003", "abc999");
        assertEquals("账号或密码错误", phone.toast());
        assertTrue(phone.top() instanceof LoginActivity);
        // The wrong password must not leave a stored user behind.
        assertEquals("", CoolSPUtil.getDataFromLoacl(app, "user"));

        logIn(phone, "13600060003", "abc123");
        Activity home = phone.top();
        assertTrue(home instanceof HomeActivity);
        assertEquals(id, stored().getId());

        // Restarts the app. With the user now stored, it goes straight to a new HomeActivity, as
        // the assertNotSame against the first instance proves.
        phone.launch().waitNet();
        assertTrue(phone.top() instanceof HomeActivity);
        assertNotSame(home, phone.top());
    }

    @Test
    public void resetPasswordLetsTheNewPasswordLogInAndNotTheOldOne() throws Exception {
        account("13600060004", "old111");
        Phone phone = Phone.boot().waitNet().tap("tv_login").tap("tv_forget_pass");
        // Tapping tv_code asks for a reset code. Phone.sms then reads the code that the backend
        // sent to this number.
        phone.type("et_phone", "13600060004").tap("tv_code").waitNet();
        phone.type("et_code", Phone.sms("13600060004")).type("et_password_one", "new222").type("et_password_two", "new222")
                .tap("tv_submit").waitNet();
        assertEquals("重置成功,请使用新密码登录", phone.toast());
        assertTrue(phone.top() instanceof LoginActivity);

        // After the reset, the old password must fail and the new one must reach the home page.
        logIn(phone, "13600060004", "old111");
        assertEquals("账号或密码错误", phone.toast());
        logIn(phone, "13600060004", "new222");
        assertTrue(phone.top() instanceof HomeActivity);
    }

    @Test
    public void bindingAPhoneChangesTheLoggedInAccountsPhone() throws Exception {
        int id = account("13600060005", "abc123");
        // Plants the logged-in state, because binding a phone needs an existing session.
        store(id);
        Phone phone = new Phone().grant().bluetooth(true)
                .launch(new Intent(app, RegisterActivity.class).putExtra("from", 1)).waitNet();
        assertEquals("绑定手机号", phone.text("tv_register_title"));
        phone.type("et_phone", "13600060006").tap("tv_code").waitNet();
        // On this form the code goes into et_password, the same field the sign-up form uses for
        // its code.
        phone.type("et_password", Phone.sms("13600060006")).tap("tv_register").waitNet();

        assertTrue(phone.top() instanceof HomeActivity);
        assertEquals(id, stored().getId());
        // The same id with the new number shows that the existing account changed and no new
        // account was created.
        assertEquals("13600060006", stored().getUsername());
    }

    @Test
    public void aTokenAnswerEndsTheSessionAndOpensTheLogin() throws Exception {
        // Plants a session that holds only an id. The backend's token answer to it must clear both
        // entries and open the login.
        CoolSPUtil.insertDataToLoacl(app, "first", "true");
        CoolSPUtil.insertDataToLoacl(app, "user", "{\"id\":987654}");
        Phone phone = Phone.boot().waitNet();

        assertTrue(phone.top() instanceof LoginActivity);
        assertTrue(phone.toast().contains("token"));
        assertEquals("", CoolSPUtil.getDataFromLoacl(app, "user"));
        assertEquals("", CoolSPUtil.getDataFromLoacl(app, "first"));
        // Going back from the login leaves no activity, so no screen from the ended session stays
        // underneath it.
        assertNull(phone.back().top());
    }

    @Test
    public void eachResumeRefreshesTheStoredUser() throws Exception {
        int id = account("13600060008", "abc123");
        store(id);
        // The nickname changes on the server after nothing is stored locally. The stored value can
        // therefore only come from the refresh the app makes on resume.
        api("app/qlUser/update?", "{\"userId\":" + id + ",\"type\":3,\"nickname\":\"小明\"}");
        Phone phone = Phone.boot().waitNet();

        assertTrue(phone.top() instanceof HomeActivity);
        assertEquals("小明", stored().getNickname());
    }

    private static void codeAndRegister(Phone phone, String number) {
        phone.type("et_phone", number).tap("tv_code").waitNet();
        // On the sign-up form the code is typed into et_password. The password itself is set later
        // on the next screen.
        phone.type("et_password", Phone.sms(number)).tap("tv_register").waitNet();
    }

    private static void setPassword(Phone phone, String password) {
        // Checks the agreement box after typing, because submitting without it is refused.
        phone.type("et_password_one", password).type("et_password_two", password).check("cb_agree", true)
                .tap("tv_submit").waitNet();
    }

    private static void logIn(Phone phone, String number, String password) {
        phone.type("et_phone", number).type("et_password", password).tap("tv_login").waitNet();
    }

    private RegisterBean stored() {
        // Parses the stored JSON into the same bean the app stores, so the tests compare id, phone
        // and nickname as the app sees them.
        return new Gson().fromJson(CoolSPUtil.getDataFromLoacl(app, "user"), RegisterBean.class);
    }

    private String config(String type) throws IOException {
        // Reads the backend's own data file from the test resources, so the expected text follows
        // that file.
        return JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/com/ixviro/backend/backend-data.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("config").getAsJsonObject(type).get("configValue").getAsString();
    }

    /** A user signed up through the backend's API, with a password and a complete profile. */
    private static int account(String number, String password) throws IOException {
        // The instance is discarded. Only its construction is needed before the API calls below.
        new Phone();
        // Type 1 asks for a sign-up code, and the same code is then used for both register and
        // setPwd.
        api("app/sms/send?", "{\"account\":\"" + number + "\",\"type\":1}");
        String code = Phone.sms(number);
        int id = api("app/qlUser/register?", "{\"phone\":\"" + number + "\",\"code\":\"" + code + "\"}")
                .getAsJsonObject("data").get("id").getAsInt();
        api("app/qlUser/setPwd?", "{\"phone\":\"" + number + "\",\"code\":\"" + code + "\",\"password\":\"" + password
                + "\",\"repeatPassword\":\"" + password + "\"}");
        // Type 3 with every profile field filled, so logging in leads to the home page instead of
        // the profile steps where the sign-up tests end.
        api("app/qlUser/update?", "{\"userId\":" + id + ",\"type\":3,\"gender\":1,\"birthdayTime\":\"1990-05-01 00:00:00\","
                + "\"occupationId\":2,\"height\":175,\"weight\":70,\"addressInfo\":\"北京市 北京市 东城区\"}");
        return id;
    }

    /** The phone as left by an earlier session of this user. */
    private void store(int id) throws IOException {
        // Sets the same two entries that the token test expects to be cleared, so a boot skips the
        // guide and login.
        CoolSPUtil.insertDataToLoacl(app, "first", "true");
        // Stores the "data" object from the info endpoint, which has the same shape that stored()
        // parses.
        CoolSPUtil.insertDataToLoacl(app, "user", api("app/qlUser/info/" + id, null).get("data").toString());
    }

}
