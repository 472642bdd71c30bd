/*
 * Event whose public field holds the Appointment that receivers should remove from their list.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.Appointment;

/**
 * 一条预约已不再待就诊 (如已取消), 列表中移除它
 */
public class RefreshAppointmentEvent {
    public Appointment mAppointment;

    public RefreshAppointmentEvent(Appointment appointment) {
        mAppointment = appointment;
    }
}
