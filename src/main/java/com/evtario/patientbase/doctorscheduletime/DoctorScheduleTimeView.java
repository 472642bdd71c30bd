/*
 * Callbacks for the time-slot loader: progress on and off, then the raw result or the error text.
 */
package com.evtario.patientbase.doctorscheduletime;

public interface DoctorScheduleTimeView {
    void showProgress();

    void hideProgress();

    void refreshScheduleTime(String result);

    void setHttpException(String error);
}
