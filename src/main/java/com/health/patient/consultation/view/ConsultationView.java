/*
 * View contract for the consultation list: progress toggling plus refreshes.
 */
package com.health.patient.consultation.view;

public interface ConsultationView {
    void showProgress();

    void hideProgress();

    void refreshBISuccess(String result);

    void refreshBIFailure(String error);
}
