/*
 * A setter-only body that carries the password twice. Nothing here compares the two, and the tests
 * show the reset screen refuses unequal passwords before sending. The code comes from app/sms/send
 * with type 2.
 */
package com.ixviro.app.request;

/**
 * Body of app/qlUser/resetPwd: a new password, with the SMS code of the reset.
 */
public class ResetPwdRequest {
    private String phone;
    private String code;
    private String password;
    private String repeatPassword;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRepeatPassword(String repeatPassword) {
        this.repeatPassword = repeatPassword;
    }
}
