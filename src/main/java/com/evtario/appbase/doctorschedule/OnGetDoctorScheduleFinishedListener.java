/*
 * Reports the schedule request outcome: the raw result on success, error text otherwise.
 */
package com.evtario.appbase.doctorschedule;

public interface OnGetDoctorScheduleFinishedListener {
    void onGetDoctorScheduleSuccess(String result);

    void onGetDoctorScheduleFailure(String error);
}
