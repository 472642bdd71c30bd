/*
 * Connects a CommonListIssuedView to an interactor built from the Context. A request may show
 * progress first, then goes to the interactor with the presenter itself as the
 * OnCommonListIssuedListener. Each callback hides progress before handing the message string to
 * the matching view refresh. Only the paged request is exposed here.
 */
package com.health.patient.commonlistissued;

import android.content.Context;

public class CommonListIssuedPresenterImpl implements CommonListIssuedPresenter, OnCommonListIssuedListener {

    private CommonListIssuedView mCommonListIssuedView;
    private CommonListIssuedInteractor mCommonListIssuedInteractor;

    public CommonListIssuedPresenterImpl(Context context, CommonListIssuedView commonListIssuedView) {
        this.mCommonListIssuedView = commonListIssuedView;
        this.mCommonListIssuedInteractor = new CommonListIssuedInteractorImpl(context);
    }

    @Override
    public void getCommonListIssued(String hospital_guid, String id_path, int page_index, int page_size,
                                    boolean is_show_progress) {
        if (is_show_progress) {
            mCommonListIssuedView.showProgress();
        }
        mCommonListIssuedInteractor.getCommonListIssued(hospital_guid, id_path, page_index, page_size, this);
    }

    @Override
    public void onCommonListIssuedSuccess(String message) {
        // Progress is hidden on both outcomes even when is_show_progress was false, so the view
        // must accept hideProgress without a prior showProgress.
        mCommonListIssuedView.hideProgress();
        mCommonListIssuedView.refreshCommonListIssuedSuccess(message);
    }

    @Override
    public void onCommonListIssuedFailure(String message) {
        mCommonListIssuedView.hideProgress();
        mCommonListIssuedView.refreshCommonListIssuedFailure(message);
    }
}
