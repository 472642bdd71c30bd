/*
 * Drives a CommonListIssuedV3View from the V3 list request. The presenter registers itself as the
 * interactor's listener and may show progress before sending; on either outcome it hides progress
 * and passes the raw string to the view.
 */
package com.health.patient.commonlistissued;

import android.content.Context;

public class CommonListIssuedV3PresenterImpl implements CommonListIssuedV3Presenter, OnCommonListIssuedListener {

    private CommonListIssuedV3View mCommonListIssuedView;
    private CommonListIssuedInteractor mCommonListIssuedInteractor;

    public CommonListIssuedV3PresenterImpl(Context context, CommonListIssuedV3View commonListIssuedView) {
        this.mCommonListIssuedView = commonListIssuedView;
        this.mCommonListIssuedInteractor = new CommonListIssuedInteractorImpl(context);
    }

    @Override
    public void getCommonListIssuedV3(String hospital_guid, boolean is_show_progress) {
        if(is_show_progress){
            mCommonListIssuedView.showProgress();
        }
        mCommonListIssuedInteractor.getCommonListIssuedV3(hospital_guid, this);
    }

    @Override
    public void onCommonListIssuedSuccess(String message) {
        // hideProgress runs even when the request was sent with is_show_progress false, so the
        // view must accept a hide without a prior show.
        mCommonListIssuedView.hideProgress();
        mCommonListIssuedView.refreshCommonListIssuedSuccess(message);
    }

    @Override
    public void onCommonListIssuedFailure(String message) {
        mCommonListIssuedView.hideProgress();
        mCommonListIssuedView.refreshCommonListIssuedFailure(message);
    }
}
