/*
 * Declares the patient basic-info query that a presenter starts for its view.
 */
package com.health.patient.hospitalizationbills;

public interface PatientBascInfoPresenter {
    void getPatientBascInfo(String card_id, String in_patient_no,
                            String depost_flow_no, String mobile, String queryType);
}
