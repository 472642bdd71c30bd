/*
 * Connects a PatientBascInfoView to PatientBascInfoInteractorImpl. A query always shows progress.
 * The interactor then reports back to this object, whose callback hides progress and passes the
 * raw result or failure text to the view.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;

public class PatientBascInfoPresenterImpl implements PatientBascInfoPresenter, OnPatientBascInfoListener{

    private PatientBascInfoView mPatientBascInfoView;

    private PatientBascInfoInteractor mPatientBascInfoInteractor;

    public PatientBascInfoPresenterImpl(Context context,PatientBascInfoView patientBascInfoView){
        mPatientBascInfoView = patientBascInfoView;
        mPatientBascInfoInteractor = new PatientBascInfoInteractorImpl(context);
    }


    @Override
    public void getPatientBascInfo(String card_id, String in_patient_no, String depost_flow_no, String mobile, String queryType) {
        // Unlike the bill presenter, this one has no option to skip the progress indicator; each
        // callback hides it again.
        mPatientBascInfoView.showProgress();
        mPatientBascInfoInteractor.getPatientBascInfo(card_id,in_patient_no,depost_flow_no,mobile,queryType,this);
    }

    @Override
    public void onGetPatientBascInfoSuccess(String result) {
        mPatientBascInfoView.hideProgress();
        mPatientBascInfoView.refreshPatientBascInfoSuccess(result);
    }

    @Override
    public void onGetPatientBascInfoFailure(String result) {
        mPatientBascInfoView.hideProgress();
        mPatientBascInfoView.refreshPatientBascInfoFailure(result);
    }


}
