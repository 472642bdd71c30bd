/*
 * Serializable record of one billed item: its date, item name and amount, all held as strings, so
 * no parsing or arithmetic happens here.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;

/**
 * 账单中的一项费用
 */
public class PatientBill implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bill_date;
    private String item_name;
    /**
     * Amount stays a String; callers must parse it before summing or comparing values.
     */
    private String amount;

    public String getBill_date() {
        return bill_date;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
