/*
 * A setter-only body. Unlike the other bodies, its userId is a String, so callers pass the id as
 * text. The code comes from app/sms/send with type 5.
 */
package com.ixviro.app.request;

/**
 * Body of app/qlUser/sePhone: binds the phone number, checked by its SMS code, to the user.
 */
public class SePhoneRequest {
    private String phone;
    private String code;
    private String userId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
