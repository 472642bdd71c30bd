package com.evtario.mvp.medallist;

import android.content.Context;

public class GetDoctorMedalListPresenterImpl implements GetDoctorMedalListPresenter, OnGetDoctorMedalListListener {
    private GetDoctorMedalListView medalListView;
    private GetDoctorMedalListInteractor medalListInteractor;

    public GetDoctorMedalListPresenterImpl(GetDoctorMedalListView doctorView, Context mContext) {
        this.medalListView = doctorView;
        this.medalListInteractor = new GetDoctorMedalListInteractorImpl(mContext);
    }

    @Override
    public void onGetDoctorMedalListSuccess(String response) {
        medalListView.hideProgress();
        medalListView.refreshMedalList(response);
    }

    @Override
    public void onGetDoctorMedalListFailure(String error) {
        medalListView.setHttpException(error);
        medalListView.hideProgress();
    }

    @Override
    public void getDoctorMedalList(String doctor_guid) {
        medalListView.showProgress();
        medalListInteractor.getDoctorMedalList(doctor_guid, this);
    }
}
