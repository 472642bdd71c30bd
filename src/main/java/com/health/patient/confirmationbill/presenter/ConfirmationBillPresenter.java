/*
 * Screen-side request for an order's confirmation bill, with the doctor's guid.
 */
package com.health.patient.confirmationbill.presenter;

public interface ConfirmationBillPresenter {
    void getConfirmationBill(String orderId, String doctor_guid);
}
