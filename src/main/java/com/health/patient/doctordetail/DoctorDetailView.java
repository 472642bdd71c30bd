package com.health.patient.doctordetail;

public interface DoctorDetailView {
    void showProgress();

    void hideProgress();
}
