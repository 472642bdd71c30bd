/*
 * Contract that starts a medal click request for xbkpDoctorGuid.
 */
package com.health.im.conversation.patientmedalclick;

public interface PatientMedalClickPresenter {
    void patientMedalClick(String xbkpDoctorGuid);
}
