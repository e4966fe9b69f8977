/*
 * A setter-only body. Both strings are kept exactly as given, with no trimming or checks here, so
 * callers validate first.
 */
package com.ixviro.app.request;

/**
 * Body of app/qlUser/login: phone number and password.
 */
public class LoginRequest {
    private String phone;
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
