/*
 * Uses the Phone test host to drive real screens against the test backend. Each test fixes one
 * input problem at a time, so every later refusal also shows that the earlier check now passes.
 */
package com.ixviro.app;

import android.content.Intent;

import com.ixviro.app.activity.SetPasswordActivity;
import com.ixviro.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The checks the account screens make before sending: each shows its message and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class AccountChecksTest {

    @Test
    public void signUpNeedsAPhoneAndACode() {
        // Opens the sign-up screen from the guide. waitNet lets the startup requests finish first,
        // so they don't count towards the backend calls.
        Phone phone = Phone.boot().waitNet().tap("tv_register");
        assertRefused(phone, "tv_code", "请输入手机号码");
        // A phone number is now typed but no code, so only the code check can refuse the tap.
        assertRefused(phone.type("et_phone", "13600061001"), "tv_register", "请输入验证码");
    }

    @Test
    public void setPasswordNeedsTheAgreementAndTwoEqualPasswords() {
        Phone phone = new Phone().launch(new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
                .putExtra("phone", "13600061002").putExtra("code", "1234"));
        // The passwords match but the agreement box is unchecked. Next the box is checked and the
        // second password is changed, so only the equality check can refuse.
        phone.type("et_password_one", "abc123").type("et_password_two", "abc123");
        assertRefused(phone, "tv_submit", "请先同意用户协议");
        assertRefused(phone.check("cb_agree", true).type("et_password_two", "abc124"), "tv_submit", "两次输入的密码不一致，请检查");
    }

    @Test
    public void resetNeedsACodeAndTwoEqualPasswords() {
        Phone phone = Phone.boot().waitNet().tap("tv_login").tap("tv_forget_pass").type("et_phone", "13600061003");
        // The phone is filled but the code field is empty.
        assertRefused(phone, "tv_submit", "请输入验证码");
        phone.type("et_code", "1234").type("et_password_one", "abc123").type("et_password_two", "abc124");
        assertRefused(phone, "tv_submit", "两次输入的密码不一致，请检查");
    }

    /**
     * Counts backend calls before the tap and again after the network has settled, so any request
     * the button sent would raise the count.
     */
    private static void assertRefused(Phone phone, String button, String message) {
        int calls = Phone.backend().calls();
        phone.tap(button).waitNet();
        assertEquals(message, phone.toast());
        assertEquals(calls, Phone.backend().calls());
    }
}
