/*
 * Fetches a doctor's schedule and reports the result through the given listener.
 */
package com.evtario.appbase.doctorschedule;

public interface DoctorScheduleInteractor {
    void getDoctorSchedule(String doctor_guid, String type, OnGetDoctorScheduleFinishedListener listener);
}
