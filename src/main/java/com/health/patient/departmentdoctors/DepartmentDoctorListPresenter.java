/*
 * Requests a department's doctors, optionally showing progress first.
 */
package com.health.patient.departmentdoctors;

public interface DepartmentDoctorListPresenter {
    void getDepartmentDoctorArray(String departmentId, boolean showProgress);
}
