/*
 * Immutable once built: the single flag is fixed by the constructor and is never changed
 * afterwards.
 */
package com.ixviro.app.bean;

/**
 * Event posted once the user is logged in, so the guide, sign-up and login screens close.
 */
public class LoginSuccessBean {
    private boolean success;

    public LoginSuccessBean(boolean success) {
        this.success = success;
    }
}
