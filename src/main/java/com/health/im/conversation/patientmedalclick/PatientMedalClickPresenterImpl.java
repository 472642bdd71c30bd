/*
 * Presenter for the medal click report. It forwards the doctor guid to the interactor with itself
 * as listener, then passes the raw response or the failure message straight to the view. Unlike
 * the medal status presenter, it neither shows nor hides progress.
 */
package com.health.im.conversation.patientmedalclick;

import android.content.Context;

public class PatientMedalClickPresenterImpl implements PatientMedalClickPresenter,OnPatientMedalClickListener{

    private PatientMedalClickView updateView;
    private PatientMedalClickInteractor updateInteractor;
 	
    public PatientMedalClickPresenterImpl(PatientMedalClickView patientMedalClickView, Context ctx){
    	updateView = patientMedalClickView;
        updateInteractor = new PatientMedalClickInteractorImpl(ctx);
    }
    
	@Override
	public void onPatientMedalClickSuccess(String stringResponse) {
		updateView.patientMedalClickSuccess(stringResponse);
	}

	@Override
	public void onPatientMedalClickFailure(String strMsg) {
		updateView.setHttpException(strMsg);
	}

	@Override
	public void patientMedalClick(String xbkpDoctorGuid) {
		updateInteractor.patientMedalClick(xbkpDoctorGuid, this);
	}
 }
