/*
 * Two hospital lookups by guid: the hospital's details and its departments.
 */
package com.health.patient.hosdetail;

public interface HospitalDetailPresenter {
    void getHospital(String hospital_guid);

    void getHosDepartment(String hospital_guid);
}
