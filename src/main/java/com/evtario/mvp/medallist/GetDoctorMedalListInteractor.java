/*
 * Fetches a doctor's medal list by doctor_guid and reports through the listener.
 */
package com.evtario.mvp.medallist;

public interface GetDoctorMedalListInteractor {
    void getDoctorMedalList(String doctor_guid, OnGetDoctorMedalListListener listener);
}
