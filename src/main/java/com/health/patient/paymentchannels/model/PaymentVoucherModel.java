/*
 * Serializable holder pairing an int code with the charge kept as a raw string; the two read 0 and
 * null until they are set.
 */
package com.health.patient.paymentchannels.model;

import java.io.Serializable;

public class PaymentVoucherModel implements Serializable {
    private static final long serialVersionUID = -2215847709033776290L;

    private int code;

    private String charge;

    public int getCode() {
        return code;
    }

    public String getCharge() {
        return charge;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }
}
