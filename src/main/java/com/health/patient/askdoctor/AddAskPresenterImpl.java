/*
 * Links the view to the interactor for adding a question. addAsk shows progress and starts the
 * request, then either success or failure hides progress before telling the view what to do.
 */
package com.health.patient.askdoctor;

import android.content.Context;

public class AddAskPresenterImpl implements AddAskContact.AddAskPresenter, AddAskContact.OnAddAskFinishedListener {

    private AddAskContact.AddAskView addAskView;
    private AddAskContact.AddAskInteractor addAskInteractor;

    public AddAskPresenterImpl(AddAskContact.AddAskView addAskView, Context mContext) {
        this.addAskView = addAskView;
        // The presenter builds its own interactor from the context, so each presenter has its own
        // HTTP helper.
        addAskInteractor = new AddAskInteractorImpl(mContext);
    }

    @Override
    public void onAddAskSuccess(String result) {
        addAskView.hideProgress();
        addAskView.navigateToMyAskListActivity();
    }

    @Override
    public void onAddAskFailure(String error) {
        addAskView.hideProgress();
        addAskView.setHttpException(error);
    }

    @Override
    public void addAsk(String visitor_id, String content) {
        // Progress is shown before the request starts; both outcomes hide it before any other view
        // call.
        addAskView.showProgress();
        addAskInteractor.addAsk(visitor_id, content, this);
    }
}
