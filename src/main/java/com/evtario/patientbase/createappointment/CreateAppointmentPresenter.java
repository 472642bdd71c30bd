/*
 * Contract for requesting a new appointment from department, doctor, card, date, time range and
 * slot, info id and remark.
 */
package com.evtario.patientbase.createappointment;

public interface CreateAppointmentPresenter {
    void registerAppointmentCreate(String deptIdFromHIS, String doctorGuid, String cardId, String regDate,
                                   String regTimeType, String startTime, String endTime, String timeSlotSeq,
                                   String infoId, String remark);
}
