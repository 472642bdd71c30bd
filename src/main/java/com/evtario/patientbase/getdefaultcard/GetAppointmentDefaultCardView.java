/*
 * Callbacks for the default-card request: progress on and off, then the raw result or the error
 * text.
 */
package com.evtario.patientbase.getdefaultcard;

public interface GetAppointmentDefaultCardView {
    void showProgress();

    void hideProgress();

    void getDefaultAppointmentFinish(String result);

    void setHttpException(String error);
}
