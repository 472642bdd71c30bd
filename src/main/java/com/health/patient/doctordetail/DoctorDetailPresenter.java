package com.health.patient.doctordetail;

/**
 * 只知道医生 id 时, 从后台取医生信息
 */
public interface DoctorDetailPresenter {
    void getDoctorInfo(String doctorGuid);
}
