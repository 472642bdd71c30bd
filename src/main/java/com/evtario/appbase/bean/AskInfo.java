/*
 * Serializable holder for one patient question, filled through setters and read through getters.
 * No field is checked, so any of them may be null.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;

/**
 * 患者的一个提问. xbid 为回复医生的 IM 账号, 为空表示医生尚未回复
 */
public class AskInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored instances readable while the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String patientName;
    /**
     * Kept as the server's text; nothing here parses or orders it.
     */
    private String createTime;
    private String content;
    private String xbid;
    private String doctorName;

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getXbid() {
        return xbid;
    }

    public void setXbid(String xbid) {
        this.xbid = xbid;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }
}
