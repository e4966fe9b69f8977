/*
 * Tags the shared figures with the visitor's id. This subclass has no userId field.
 */
package com.ixviro.app.request;

/**
 * Body of app/weighingRecord/add for a visitor.
 */
public class AddweighingRecordVisitorRequest extends AddweighingRecordRequest {
    private int visitorId;

    public void setVisitorId(int visitorId) {
        this.visitorId = visitorId;
    }
}
