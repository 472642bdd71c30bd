/*
 * Screen callbacks for progress, HTTP error messages and a raw page of results delivered through
 * refreshDcotors.
 */
package com.evtario.patientbase.myAppointmentdoctor;

public interface AppointmentDoctorView {
    void showProgress();

    void hideProgress();

    void setHttpException(String error);

    void refreshDcotors(String result);
}
