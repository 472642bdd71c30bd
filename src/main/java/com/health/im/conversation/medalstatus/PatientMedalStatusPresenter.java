/*
 * Contract that starts a medal status request for xbkpDoctorGuid.
 */
package com.health.im.conversation.medalstatus;

public interface PatientMedalStatusPresenter {
    void patientMedalStatus(String xbkpDoctorGuid);
}
