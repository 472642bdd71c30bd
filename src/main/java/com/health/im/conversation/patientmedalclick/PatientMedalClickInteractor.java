/*
 * Contract for sending a medal click for xbkpDoctorGuid, reporting to a listener.
 */
package com.health.im.conversation.patientmedalclick;

public interface PatientMedalClickInteractor {
    void patientMedalClick(String xbkpDoctorGuid, OnPatientMedalClickListener listener);
}
