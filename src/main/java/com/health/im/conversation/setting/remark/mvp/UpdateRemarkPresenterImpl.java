/*
 * Connects an UpdateRemarkView to UpdateRemarkInteractorImpl. updateRemark shows progress and then
 * hands all eleven fields, with this presenter as the listener, to the interactor. The success
 * result goes to onUpdateRemarkSuccess and the failure text goes to setHttpException, and in both
 * cases progress is hidden afterward.
 */
package com.health.im.conversation.setting.remark.mvp;

import android.content.Context;

public class UpdateRemarkPresenterImpl implements UpdateRemarkPresenter, OnUpdateRemarkFinishedListener {

    private UpdateRemarkView mUpdateRemarkView;

    private UpdateRemarkInteractor mUpdateRemarkInteractor;

    public UpdateRemarkPresenterImpl(Context context, UpdateRemarkView updateRemarkView) {
        mUpdateRemarkView = updateRemarkView;
        mUpdateRemarkInteractor = new UpdateRemarkInteractorImpl(context);
    }

    @Override
    public void updateRemark(String operation, String fromGuid, String toGuid,
                             String role1, String role2,
                             String applyReason, String applyId,
                             String patientGuid, String hospitalGuid,
                             long acquaintanceTime, String applyRemark) {
        // Shows progress before the request so that hideProgress in either callback runs after it.
        mUpdateRemarkView.showProgress();
        mUpdateRemarkInteractor.updateRemark(operation, fromGuid, toGuid, role1, role2, applyReason, applyId, patientGuid, hospitalGuid, acquaintanceTime, applyRemark, this);
    }

    @Override
    public void onUpdateRemarkSuccess(String result) {
        mUpdateRemarkView.onUpdateRemarkSuccess(result);
        mUpdateRemarkView.hideProgress();
    }

    @Override
    public void onUpdateRemarkFailure(String result) {
        // The view has no dedicated failure callback, so the failure reason goes through
        // setHttpException, which the remark screen shows as a toast.
        mUpdateRemarkView.setHttpException(result);
        mUpdateRemarkView.hideProgress();
    }
}
