/*
 * View contract for the confirmation bill: progress toggling, then a success or failure refresh.
 */
package com.health.patient.confirmationbill.view;

public interface ConfirmationBillView {
    void showProgress();

    void hideProgress();

    void refreshConfirmationBillSuccess(String result);

    void refreshConfirmationBillFailure(String error);
}
