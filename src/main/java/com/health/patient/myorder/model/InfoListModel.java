/*
 * Serializable holder for one order of the order list. Every field is private and has a matching
 * getter and setter. Nothing is checked or derived, so what type and status mean rests only on the
 * values callers store.
 */
package com.health.patient.myorder.model;

import java.io.Serializable;

/**
 * One order of the order list. type 1 is a phone consultation; status 0 is unpaid, 1 to 5 are
 * paid states described by statusText. doctorXBKPName is the doctor's IM id.
 */
public class InfoListModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Java's default is 0, so an order whose type was never set does not count as type 1.
     */
    private int type;
    /**
     * Defaults to 0 when never set, which the class rules read as unpaid.
     */
    private int status;
    private String statusText;
    private String avatar;
    private String doctorName;
    private String departmentName;
    private String patientTelephone;
    /**
     * Kept as text exactly as given, for example "50.00"; nothing here parses it or does sums with
     * it.
     */
    private String cost;
    private String orderId;
    private String doctorGuid;
    private String doctorXBKPName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getPatientTelephone() {
        return patientTelephone;
    }

    public void setPatientTelephone(String patientTelephone) {
        this.patientTelephone = patientTelephone;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDoctorGuid() {
        return doctorGuid;
    }

    public void setDoctorGuid(String doctorGuid) {
        this.doctorGuid = doctorGuid;
    }

    public String getDoctorXBKPName() {
        return doctorXBKPName;
    }

    public void setDoctorXBKPName(String doctorXBKPName) {
        this.doctorXBKPName = doctorXBKPName;
    }
}
