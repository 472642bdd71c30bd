/*
 * Callback for the followed-hospital doctor search, with one method per outcome.
 */
package com.health.patient.doctors.followhospital;

public interface OnGetDoctorListFollowHosListener {
    void onGetDoctorListSuccess(String result);

    void onGetDoctorListFailure(String error);
}
