/*
 * Same shape as the bill view; HospitalizationBillActivity implements both and shares one progress
 * indicator between them.
 */
package com.health.patient.hospitalizationbills;

/**
 * 住院病人基本信息的界面
 */
public interface PatientBascInfoView {
    void showProgress();

    void hideProgress();

    void refreshPatientBascInfoSuccess(String result);

    void refreshPatientBascInfoFailure(String result);
}
