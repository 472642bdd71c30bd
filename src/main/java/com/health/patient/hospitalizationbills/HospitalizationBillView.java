/*
 * Callbacks for the paged charges request; success receives the raw response, which the view
 * parses itself.
 */
package com.health.patient.hospitalizationbills;

/**
 * 住院费用查询结果的界面
 */
public interface HospitalizationBillView {
    void showProgress();

    void hideProgress();

    void refreshHospitalizationBillSuccess(String result);

    void refreshHospitalizationBillFailure(String errorMsg);
}
