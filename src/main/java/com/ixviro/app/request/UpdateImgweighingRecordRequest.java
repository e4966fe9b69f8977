/*
 * A setter-only body. The id names the weighing record and userId names the account. The type
 * chooses which of the two photo slots the url fills.
 */
package com.ixviro.app.request;

/**
 * Body of app/weighingRecord/updateImg: a body photo of a record (type 1 front, 2 side).
 */
public class UpdateImgweighingRecordRequest {
    private int userId;
    private int id;
    private int type;
    private String url;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
