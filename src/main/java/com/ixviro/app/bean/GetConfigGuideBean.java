/*
 * Gson-style holder whose data is a list of GetConfigBean, one per guide image.
 */
package com.ixviro.app.bean;

import java.util.List;

/**
 * Whole response of app/config/get?type=1: one entry per guide image, its URL in configValue.
 */
public class GetConfigGuideBean {
    private int code;
    private String message;
    private List<GetConfigBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public List<GetConfigBean> getData() {
        // May be null when the response has no data.
        return data;
    }
}
