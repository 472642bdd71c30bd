/*
 * Holds the consultation bill that the bill screen fetches and shows. The activity parses the
 * response's data object into it, the card provider reads its getters to fill the card, and its
 * channel list is passed on to the payment channel screen. Field names keep the snake_case keys of
 * the response, so renaming a field or accessor can stop that value from being filled.
 */
package com.health.patient.confirmationbill.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfirmationBill implements Serializable {

    /**
     * Keeps the serialized form stable across builds of this class; changing it makes earlier
     * serialized copies unreadable.
     */
    private static final long serialVersionUID = -5615849708769226563L;


    private String patient_mobile;
    private String avatar;
    private String doctor_name;
    private String payment_desc;
    /**
     * Kept as text and never parsed as a number: the card shows consult_fee as it is in the pay
     * field, while consult_fee_desc is formatted into the cost line.
     */
    private String consult_fee;
    private String consult_fee_desc;
    private String department_name;
    /**
     * Passed whole as a Serializable extra to the payment channel screen when the payment action
     * is clicked, and stays null if the response has no such key.
     */
    private ArrayList<ChannelList> channel_list;
    private String symptom_desc;

    public String getPatient_mobile() {
        return patient_mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getPayment_desc() {
        return payment_desc;
    }

    public String getConsult_fee() {
        return consult_fee;
    }

    public String getConsult_fee_desc() {
        return consult_fee_desc;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public ArrayList<ChannelList> getChannel_list() {
        return channel_list;
    }

    public void setPatient_mobile(String patient_mobile) {
        this.patient_mobile = patient_mobile;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setPayment_desc(String payment_desc) {
        this.payment_desc = payment_desc;
    }

    public void setConsult_fee(String consult_fee) {
        this.consult_fee = consult_fee;
    }

    public void setConsult_fee_desc(String consult_fee_desc) {
        this.consult_fee_desc = consult_fee_desc;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public void setChannel_list(ArrayList<ChannelList> channel_list) {
        this.channel_list = channel_list;
    }

    public String getSymptom_desc() {
        return symptom_desc;
    }

    public void setSymptom_desc(String symptom_desc) {
        this.symptom_desc = symptom_desc;
    }
}
