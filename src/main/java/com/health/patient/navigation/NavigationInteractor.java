/*
 * Declares a request for a hospital's position, with the reply going to a listener.
 */
package com.health.patient.navigation;

/**
 * 医院位置 (院外导航的终点)
 */
public interface NavigationInteractor {
    void getHospitalPosition(String hospital_guid, OnGetHospitalPositionFinishedListener listener);
}
