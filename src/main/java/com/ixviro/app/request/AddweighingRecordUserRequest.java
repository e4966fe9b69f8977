/*
 * Adds the user's id to the shared figures. The visitor body uses a visitorId instead.
 */
package com.ixviro.app.request;

/**
 * Body of app/weighingRecord/add for the user.
 */
public class AddweighingRecordUserRequest extends AddweighingRecordRequest {
    private int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
