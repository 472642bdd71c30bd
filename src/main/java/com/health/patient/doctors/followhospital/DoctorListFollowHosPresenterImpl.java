/*
 * Connects a doctor-list view to DoctorListFollowHosInteractorImpl. A request optionally shows
 * progress and calls the interactor with this presenter as its listener. Either callback then
 * hides progress and passes the raw result to refreshDcotors or the error to setHttpException.
 */
package com.health.patient.doctors.followhospital;

import android.content.Context;

/**
 * Implements DoctorListFollowHosPresenter
 */
public class DoctorListFollowHosPresenterImpl implements DoctorListFollowHosPresenter, OnGetDoctorListFollowHosListener {
    private DoctorListFollowHosView doctorView;
    private DoctorListFollowHosInteractor doctorInteractor;

    public DoctorListFollowHosPresenterImpl(DoctorListFollowHosView view, Context context) {
        this.doctorView = view;
        this.doctorInteractor = new DoctorListFollowHosInteractorImpl(context);
    }


    @Override
    public void getMyFollowHospitalDoctorArray(String keyword, int page_no, int page_size, boolean isshowProgress) {
        // hideProgress runs on both outcomes even when this step was skipped, so the view must
        // accept a hide without a matching show.
        if (isshowProgress) {
            doctorView.showProgress();
        }
        doctorInteractor.getMyFollowHospitalDoctorArray(keyword, page_no, page_size, this);
    }

    @Override
    public void onGetDoctorListSuccess(String result) {
        doctorView.hideProgress();
        doctorView.refreshDcotors(result);
    }

    @Override
    public void onGetDoctorListFailure(String error) {
        doctorView.hideProgress();
        doctorView.setHttpException(error);
    }

}
