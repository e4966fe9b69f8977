/*
 * A setter-only body. The code comes from an app/sms/send call of type 1 for the same phone, as
 * the tests' account helper does.
 */
package com.ixviro.app.request;

/**
 * Body of app/qlUser/register: phone number and the SMS code sent to it.
 */
public class RegisterRequest {
    private String phone;
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
