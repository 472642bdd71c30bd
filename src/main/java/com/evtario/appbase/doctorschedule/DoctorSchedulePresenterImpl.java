/*
 * Connects a DoctorScheduleView to the network interactor. getDoctorSchedule shows progress and
 * starts the request with this presenter as the listener. Either callback hides progress and then
 * passes on the raw response or the error message.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;

public class DoctorSchedulePresenterImpl implements DoctorSchedulePresenter, OnGetDoctorScheduleFinishedListener {
    private DoctorScheduleView doctorScheduleView;
    private DoctorScheduleInteractor doctorScheduleInteractor;

    public DoctorSchedulePresenterImpl(DoctorScheduleView doctorView, Context context) {
        doctorScheduleView = doctorView;
        doctorScheduleInteractor = new DoctorScheduleInteractorImpl(context);
    }

    @Override
    public void onGetDoctorScheduleSuccess(String result) {
        doctorScheduleView.hideProgress();
        doctorScheduleView.refreshSchedule(result);
    }

    @Override
    public void onGetDoctorScheduleFailure(String error) {
        doctorScheduleView.hideProgress();
        doctorScheduleView.setHttpException(error);
    }

    @Override
    public void getDoctorSchedule(String doctor_guid, String type) {
        // Showing progress before the request lets each callback hide it.
        doctorScheduleView.showProgress();
        doctorScheduleInteractor.getDoctorSchedule(doctor_guid, type, this);
    }
}
