/*
 * A setter-only body with a single int id, which stays 0 if unset.
 */
package com.ixviro.app.request;

/**
 * Id of a visitor to delete.
 */
public class DeleteVisitorRequest {
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
