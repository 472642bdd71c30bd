/*
 * Connects the bill screen to the interactor. It shows progress, starts the fetch with itself as
 * the listener, and on either outcome hides progress before passing the raw result or error text
 * to the view.
 */
package com.health.patient.confirmationbill.presenter;

import android.content.Context;

import com.health.patient.confirmationbill.view.ConfirmationBillView;

public class ConfirmationBillPresenterImpl implements ConfirmationBillPresenter, OnGetConfirmationBillListener {
    private ConfirmationBillView mView;
    private ConfirmationBillInteractor mInteractor;

    public ConfirmationBillPresenterImpl(ConfirmationBillView view, Context context) {
        this.mView = view;
        this.mInteractor = new ConfirmationBillInteractorImpl(context);

    }

    @Override
    public void getConfirmationBill(String orderId, String doctor_guid) {
        mView.showProgress();
        mInteractor.getConfirmationBill(orderId, doctor_guid, this);
    }


    @Override
    public void onGetConfirmationBillSuccess(String result) {
        // Progress is hidden first on both paths, so the view's success and failure handlers do
        // not have to hide it.
        mView.hideProgress();
        mView.refreshConfirmationBillSuccess(result);
    }

    @Override
    public void onGetConfirmationBillFailure(String error) {
        mView.hideProgress();
        mView.refreshConfirmationBillFailure(error);
    }

}
