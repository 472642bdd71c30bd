/*
 * Connects the consultation view to the interactor. It optionally shows a progress indicator and
 * asks for a page, and on either outcome it hides progress before passing the raw result or the
 * error message back to the view.
 */
package com.health.patient.consultation.presenter;

import android.content.Context;

import com.health.patient.consultation.view.ConsultationView;

public class ConsultationPresenterImpl implements ConsultationPresenter, OnGetConsultationListener {

    private ConsultationInteractor mInteractor;
    private ConsultationView mView;

    public ConsultationPresenterImpl(ConsultationView view, Context context) {
        mView = view;
        mInteractor = new ConsultationInteractorImpl(context);
    }

    @Override
    public void getConsultationList(int page_index, int page_size, boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        mInteractor.getConsultationList(page_index, page_size, this);
    }

    @Override
    public void onGetBISuccess(String result) {
        // Progress is hidden on both outcomes even when it was never shown, as happens with
        // pull-to-refresh requests.
        mView.hideProgress();
        mView.refreshBISuccess(result);
    }

    @Override
    public void onGetBIFailure(String error) {
        mView.hideProgress();
        mView.refreshBIFailure(error);
    }
}
