/*
 * Contract for requesting medal status by xbkpDoctorGuid, reporting to a listener.
 */
package com.health.im.conversation.medalstatus;

public interface PatientMedalStatusInteractor {
    void patientMedalStatus(String xbkpDoctorGuid, OnPatientMedalStatusListener listener);
}
