/*
 * Callbacks driven by the create-appointment presenter: progress on and off, then the raw result
 * or the error text.
 */
package com.evtario.patientbase.createappointment;

public interface CreateAppointmentView {
    void showProgress();

    void hideProgress();

    void createAppointmentFinish(String result);

    void setHttpException(String error);
}
