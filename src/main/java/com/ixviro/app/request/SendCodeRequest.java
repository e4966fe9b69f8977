/*
 * The account field carries the phone number. The code that is sent must later go into the request
 * that matches the chosen type.
 */
package com.ixviro.app.request;

/**
 * Body of app/sms/send: the phone number and what the code is for (1 sign-up, 2 reset password,
 * 5 bind phone).
 */
public class SendCodeRequest {
    private String account;
    private int type;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setType(int type) {
        this.type = type;
    }
}
