/*
 * Starts loading a doctor's schedule for a view.
 */
package com.evtario.appbase.doctorschedule;

public interface DoctorSchedulePresenter {
    void getDoctorSchedule(String doctor_guid, String type);
}
