/*
 * Carries a single refresh flag, fixed when the event is constructed.
 */
package com.ixviro.app.bean;

public class RefreshUserInfoEvent {
    private boolean refresh;

    public RefreshUserInfoEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
