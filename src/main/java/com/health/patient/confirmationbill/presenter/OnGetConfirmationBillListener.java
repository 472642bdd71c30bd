/*
 * Receives either the bill result string or the error string.
 */
package com.health.patient.confirmationbill.presenter;

public interface OnGetConfirmationBillListener {
    void onGetConfirmationBillSuccess(String result);

    void onGetConfirmationBillFailure(String error);
}
