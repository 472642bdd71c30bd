/*
 * Medal list outcome: the raw response on success, error text on failure.
 */
package com.evtario.mvp.medallist;

public interface OnGetDoctorMedalListListener {
    void onGetDoctorMedalListSuccess(String response);
    void onGetDoctorMedalListFailure(String error);
}
