/*
 * Like the login event, it holds one flag that is fixed when the event is constructed.
 */
package com.ixviro.app.bean;

/**
 * Event posted after switching between the own account and a visitor, so the home page reloads.
 */
public class RefreshAll {
    private boolean refresh;

    public RefreshAll(boolean refresh) {
        this.refresh = refresh;
    }
}
