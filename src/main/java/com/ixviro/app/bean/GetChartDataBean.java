/*
 * Read-only holder for one period's trend: the change totals, a count, and the chart points in
 * order.
 */
package com.ixviro.app.bean;

import java.util.List;

/**
 * Trend of one period from app/weighingRecord/tendencyChart: one entry per slot of the period (weight
 * 0 where nothing was weighed), and the changes over the period.
 */
public class GetChartDataBean {
    /**
     * The changes come from the server as they are and are not computed here.
     */
    private double bmiChange;
    private double bodyFatPercentageChange;
    private double loseWeight;
    private int times;
    private List<TendencyChartRecordListBean> tendencyChartRecordList;

    public double getBmiChange() {
        return bmiChange;
    }

    public double getBodyFatPercentageChange() {
        return bodyFatPercentageChange;
    }

    public double getLoseWeight() {
        return loseWeight;
    }

    public int getTimes() {
        return times;
    }

    /**
     * One point per slot of the period. A weight of 0 marks an empty slot, not a measured 0 kg.
     */
    public List<TendencyChartRecordListBean> getTendencyChartRecordList() {
        return tendencyChartRecordList;
    }

    public static class TendencyChartRecordListBean {
        /**
         * weight : 62.5
         * weekDay : 周一
         * date : 2020-06-01
         */
        private double weight;
        private String weekDay;
        private String date;

        public double getWeight() {
            return weight;
        }

        public String getWeekDay() {
            // Missing labels come back as "", so chart axes never show "null".
            return weekDay == null ? "" : weekDay;
        }

        public String getDate() {
            return date == null ? "" : date;
        }
    }
}
