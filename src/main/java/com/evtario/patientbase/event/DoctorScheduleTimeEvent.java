/*
 * Event carrying the chosen DoctorScheduleTime in a public field that receivers read directly.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.DoctorScheduleTime;

/**
 * 选中了一个分时段号源
 */
public class DoctorScheduleTimeEvent {
    public DoctorScheduleTime mSchedule;

    public DoctorScheduleTimeEvent(DoctorScheduleTime schedule) {
        mSchedule = schedule;
    }
}
