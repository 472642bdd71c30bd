/*
 * Presenter for the medal status request. patientMedalStatus shows progress and passes itself to
 * the interactor as listener. Both callbacks hide progress before they forward the raw response or
 * the error message to the view. The interactor is created once per presenter, from the given
 * context.
 */
package com.health.im.conversation.medalstatus;

import android.content.Context;

public class PatientMedalStatusPresenterImpl implements PatientMedalStatusPresenter,OnPatientMedalStatusListener {

    private PatientMedalStatusView updateView;
    private PatientMedalStatusInteractor updateInteractor;
 	
    public PatientMedalStatusPresenterImpl(PatientMedalStatusView patientMedalStatusView, Context ctx){
    	updateView = patientMedalStatusView;
        updateInteractor = new PatientMedalStatusInteractorImpl(ctx);
    }
    
	@Override
	public void onPatientMedalStatusSuccess(String stringResponse) {
		updateView.hideProgress();
		updateView.patientMedalStatusSuccess(stringResponse);
	}

	@Override
	public void onPatientMedalStatusFailure(String strMsg) {
		updateView.hideProgress();
		updateView.setHttpException(strMsg);
	}

	@Override
	public void patientMedalStatus(String xbkpDoctorGuid) {
		// Progress is shown before the request starts, so a callback that runs at once still finds
		// it to hide.
		updateView.showProgress();
		updateInteractor.patientMedalStatus(xbkpDoctorGuid, this);
	}
 }
