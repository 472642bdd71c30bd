/*
 * Serializable wrapper around one list of PatientBill entries; the list is null until
 * setBill_array is called.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一页账单
 */
public class PatientBillListModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<PatientBill> bill_array;

    public ArrayList<PatientBill> getBill_array() {
        return bill_array;
    }

    public void setBill_array(ArrayList<PatientBill> bill_array) {
        this.bill_array = bill_array;
    }
}
