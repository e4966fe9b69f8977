/*
 * A setter-only body with three ints. Unlike the full update body, nothing here is nullable, so an
 * unset field stays 0 rather than being absent.
 */
package com.ixviro.app.request;

/**
 * Body of app/qlUser/update for the weigh-in reminder switch only (type 3).
 */
public class UpdateUserInfo2Request {
    private int userId;
    private int type;
    private int weightingRemindFlag;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeightingRemindFlag(int weightingRemindFlag) {
        this.weightingRemindFlag = weightingRemindFlag;
    }
}
