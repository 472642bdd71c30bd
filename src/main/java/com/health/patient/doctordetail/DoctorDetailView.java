/*
 * View contract for doctor detail: progress, a parsed DoctorInfo, or error text.
 */
package com.health.patient.doctordetail;

import com.evtario.patientbase.bean.DoctorInfo;

public interface DoctorDetailView {
    void showProgress();

    void hideProgress();

    void refreshDoctor(DoctorInfo doctor);

    void setHttpException(String error);
}
