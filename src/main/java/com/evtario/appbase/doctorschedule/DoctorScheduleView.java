/*
 * View callbacks for the doctor schedule request: progress, the raw result string, and error text.
 */
package com.evtario.appbase.doctorschedule;

public interface DoctorScheduleView {
    void showProgress();

    void hideProgress();

    void refreshSchedule(String result);

    void setHttpException(String error);
}
