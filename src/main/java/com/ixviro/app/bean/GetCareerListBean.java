/*
 * Gson-style holder for the occupation list. Its code and message are read before the data.
 */
package com.ixviro.app.bean;

import java.util.List;

/**
 * Whole response of app/occupation/list: the occupations offered in the profile.
 */
public class GetCareerListBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        // The message is returned as "" rather than null, so callers can show it without a check.
        return message == null ? "" : message;
    }

    public List<DataBean> getData() {
        // May be null if the response has no data field.
        return data;
    }

    public static class DataBean {
        /**
         * id : 1
         * occupation : 学生
         * weight : 1.0
         */
        private int id;
        private String occupation;
        /**
         * Carried through as a double, with no range enforced here.
         */
        private double weight;

        public int getId() {
            return id;
        }

        public String getOccupation() {
            return occupation == null ? "" : occupation;
        }

        public double getWeight() {
            return weight;
        }
    }
}
