/*
 * Contract for loading a schedule's time slots by info id.
 */
package com.evtario.patientbase.doctorscheduletime;

public interface DoctorScheduleTimePresenter {
    void getDoctorScheduleTime(String infoId);
}
