/*
 * Carries the schedule a user chose to book; DoctorScheduleItemView posts it on the default
 * EventBus.
 */
package com.evtario.appbase.doctorschedule;

public class DoctorScheduleAppointmentEvent {
    public DoctorSchedule mSchedule = null;

    public DoctorScheduleAppointmentEvent(DoctorSchedule schedule) {
        mSchedule = schedule;
    }
}
