/*
 * Two-way outcome callback for a basic-info fetch, each side carrying one string.
 */
package com.health.patient.hospitalizationbills;

public interface OnPatientBascInfoListener {
    void onGetPatientBascInfoSuccess(String result);

    void onGetPatientBascInfoFailure(String result);
}
