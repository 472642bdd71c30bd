/*
 * Screen-side paged search of followed-hospital doctors, with optional progress.
 */
package com.health.patient.doctors.followhospital;

public interface DoctorListFollowHosPresenter {
    void getMyFollowHospitalDoctorArray(String keyword, int page_no, int page_size, boolean isshowProgress);
}
