/*
 * Contract for fetching one page of inpatient charges. The outcome, raw result or error, goes to
 * the listener instead of being returned.
 */
package com.health.patient.hospitalizationbills;

/**
 * 住院费用查询
 */
public interface HospitalizationBillInteractor {
    void getHospitalizationBill(String queryType, String card_id, String in_patient_no, String deposit_flow_no,
                                String mobile, String bill_date, int page_index, int page_size,
                                OnHospitalizationBillListener listener);
}
