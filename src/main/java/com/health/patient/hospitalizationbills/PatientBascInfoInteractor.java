/*
 * Declares the asynchronous patient basic-info request, whose outcome is reported through the
 * supplied listener.
 */
package com.health.patient.hospitalizationbills;

public interface PatientBascInfoInteractor {
    void getPatientBascInfo(String card_id, String in_patient_no,
                            String depost_flow_no, String mobile, String queryType, OnPatientBascInfoListener listener);
}
