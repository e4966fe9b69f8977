/*
 * Read-only holder for one history page: days, each holding its records, and each record holding
 * its body-composition figures. Only the selection flag is writable, for the list's check boxes.
 */
package com.ixviro.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of app/weighingRecord/list: records grouped by day, newest day and newest record first.
 */
public class GetWeighingRecordListBean {
    /**
     * A new page with no content field leaves this null rather than an empty list.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * date : 2020-06-01
         */
        private String date;
        /**
         * Newest record first within the day, and may be null.
         */
        private List<RecordListBean> recordList;

        public String getDate() {
            return date == null ? "" : date;
        }

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        /**
         * One weighing with its body-composition figures. Serializable, since it is passed to the
         * body-data pages.
         */
        public static class RecordListBean implements Serializable {
            /**
             * The record id, which the comparison pages match against lastRecordId.
             */
            private int id;
            /**
             * createTime : 2020-06-01 07:30:12
             */
            private String createTime;
            /**
             * Every figure is a plain double straight from the server. A missing field stays 0.0,
             * so 0 cannot be told apart from absent.
             */
            private double weight;
            private double bmi;
            private double bodyFatPercentage;
            private double visceralFatGrade;
            private double muscleMass;
            private double boneMass;
            private double proteinContent;
            private double moistureContent;
            private double subcutaneousFatPercentage;
            /**
             * Sent as a double even though it is an age.
             */
            private double physiologicalAge;
            private double basalMetabolicRate;
            /**
             * Weight and id of the record before this one; lastRecordId is 0 when there is none.
             */
            private double lastWeight;
            /**
             * Checking lastRecordId against 0 is the test for whether there is anything to compare
             * with. lastWeight means nothing when it is 0.
             */
            private int lastRecordId;
            /**
             * Missing image URLs are returned as "" by the getters below, so an empty string means
             * no photo.
             */
            private String bodyRecordFrontImg;
            private String bodyRecordSideImg;
            /**
             * Check state of the row in the history list (1 checked), kept on the client.
             */
            private int selected;

            public int getId() {
                return id;
            }

            public String getCreateTime() {
                return createTime == null ? "" : createTime;
            }

            public double getWeight() {
                return weight;
            }

            public double getBmi() {
                return bmi;
            }

            public double getBodyFatPercentage() {
                return bodyFatPercentage;
            }

            public double getVisceralFatGrade() {
                return visceralFatGrade;
            }

            public double getMuscleMass() {
                return muscleMass;
            }

            public double getBoneMass() {
                return boneMass;
            }

            public double getProteinContent() {
                return proteinContent;
            }

            public double getMoistureContent() {
                return moistureContent;
            }

            public double getSubcutaneousFatPercentage() {
                return subcutaneousFatPercentage;
            }

            public double getPhysiologicalAge() {
                return physiologicalAge;
            }

            public double getBasalMetabolicRate() {
                return basalMetabolicRate;
            }

            public double getLastWeight() {
                // Weight change is this record's weight minus this value, as in 62.5 − 63.0 = −0.5
                // kg. That only holds when lastRecordId is not 0.
                return lastWeight;
            }

            public int getLastRecordId() {
                return lastRecordId;
            }

            public String getBodyRecordFrontImg() {
                return bodyRecordFrontImg == null ? "" : bodyRecordFrontImg;
            }

            public String getBodyRecordSideImg() {
                return bodyRecordSideImg == null ? "" : bodyRecordSideImg;
            }

            public int getSelected() {
                // Starts at 0 (unchecked) for records that come from the server, since the server
                // does not send this flag.
                return selected;
            }

            /**
             * Any value is accepted. Only 1 means checked, so toggling code should write exactly 0
             * or 1.
             */
            public void setSelected(int selected) {
                this.selected = selected;
            }
        }
    }
}
