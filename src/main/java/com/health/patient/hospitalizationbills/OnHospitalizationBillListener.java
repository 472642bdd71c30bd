/*
 * Receives the interactor's outcome: the raw response string on success, a message on failure.
 */
package com.health.patient.hospitalizationbills;

public interface OnHospitalizationBillListener {
    void onGetHospitalizationBillSuccess(String result);

    void onGetHospitalizationBillFailure(String error);
}
