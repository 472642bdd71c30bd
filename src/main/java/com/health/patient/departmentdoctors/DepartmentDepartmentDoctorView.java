/*
 * View contract for a department's doctor list: progress, the raw result, and error text.
 */
package com.health.patient.departmentdoctors;

public interface DepartmentDepartmentDoctorView {
    void showProgress();

    void hideProgress();

    void refreshDepartmentDcotors(String result);

    void setHttpException(String error);
}
