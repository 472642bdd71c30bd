/*
 * Fetches a keyword-filtered page of doctors at the hospitals the user follows.
 */
package com.health.patient.doctors.followhospital;

public interface DoctorListFollowHosInteractor {
    void getMyFollowHospitalDoctorArray(String keyword, int page_no, int page_size,
                                        OnGetDoctorListFollowHosListener listener);
}
