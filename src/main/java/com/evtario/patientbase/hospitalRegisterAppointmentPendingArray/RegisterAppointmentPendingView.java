/*
 * Screen callbacks for progress, HTTP error messages and the raw result string passed to
 * getAppointmentEnd.
 */
package com.evtario.patientbase.hospitalRegisterAppointmentPendingArray;

public interface RegisterAppointmentPendingView {
    void showProgress();

    void hideProgress();

    void setHttpException(String error);

    void getAppointmentEnd(String result);
}
