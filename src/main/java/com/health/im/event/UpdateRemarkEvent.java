/*
 * Event carrying the new patient remark text to its listeners.
 */
package com.health.im.event;

/**
 * 患者备注已修改
 */
public class UpdateRemarkEvent {
    public String mRemark;

    public UpdateRemarkEvent(String remark) {
        mRemark = remark;
    }
}
