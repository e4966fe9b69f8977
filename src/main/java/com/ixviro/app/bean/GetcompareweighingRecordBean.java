/*
 * No setter or constructor assigns the two fields, so they only get values from outside the class,
 * such as by reflection. Both use the list's record type, so one rendering path can show either.
 */
package com.ixviro.app.bean;

/**
 * Two records from app/weighingRecord/compare. Either may be null when the server has no such record.
 */
public class GetcompareweighingRecordBean {
    private GetWeighingRecordListBean.ContentBean.RecordListBean currentRecord;
    private GetWeighingRecordListBean.ContentBean.RecordListBean lastRecord;

    public GetWeighingRecordListBean.ContentBean.RecordListBean getCurrentRecord() {
        return currentRecord;
    }

    public GetWeighingRecordListBean.ContentBean.RecordListBean getLastRecord() {
        return lastRecord;
    }
}
