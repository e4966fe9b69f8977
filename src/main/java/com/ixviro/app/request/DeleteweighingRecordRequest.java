/*
 * The ids go as one string, for example "12,15," for two records.
 */
package com.ixviro.app.request;

/**
 * Ids of weighing records to delete, each followed by a comma.
 */
public class DeleteweighingRecordRequest {
    private String ids;

    public void setIds(String ids) {
        this.ids = ids;
    }
}
