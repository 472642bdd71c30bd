/*
 * Contract for fetching the default visit card used to book with a doctor.
 */
package com.evtario.patientbase.getdefaultcard;

public interface GetAppointmentDefaultCardPresenter {
    void registerAppointmentDefaultCardGet(String doctorGuid);
}
