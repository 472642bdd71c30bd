/*
 * Consultation result callback; success gets the response and failure gets the error text.
 */
package com.health.patient.consultation.presenter;

public interface OnGetConsultationListener {
    void onGetBISuccess(String result);

    void onGetBIFailure(String error);
}
