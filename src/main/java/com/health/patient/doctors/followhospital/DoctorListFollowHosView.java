/*
 * View contract: progress toggling, the raw doctor result, and error text.
 */
package com.health.patient.doctors.followhospital;

public interface DoctorListFollowHosView {
    void showProgress();

    void hideProgress();

    void refreshDcotors(String result);

    void setHttpException(String error);
}
