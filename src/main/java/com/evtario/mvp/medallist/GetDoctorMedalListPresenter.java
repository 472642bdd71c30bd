/*
 * Starts the medal list load for one doctor_guid.
 */
package com.evtario.mvp.medallist;

public interface GetDoctorMedalListPresenter {
    void getDoctorMedalList(String doctor_guid);
}
