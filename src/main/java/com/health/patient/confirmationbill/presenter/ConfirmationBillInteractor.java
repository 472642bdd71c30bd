/*
 * Fetches the confirmation bill for an order and doctor, reporting through the listener.
 */
package com.health.patient.confirmationbill.presenter;

public interface ConfirmationBillInteractor {
    void getConfirmationBill(String orderId, String doctor_guid, OnGetConfirmationBillListener listener);
}
