/*
 * Has the same fields as the reset body. In the tests' account helper, the code here is the same
 * one the register call already used for this phone.
 */
package com.ixviro.app.request;

/**
 * Body of app/qlUser/setPwd: the first password of a new account, with its sign-up SMS code.
 */
public class SetPwdRequest {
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
