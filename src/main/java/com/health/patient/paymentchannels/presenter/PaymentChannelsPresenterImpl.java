/*
 * Links the payment channels view to the interactor. A request first shows progress and then
 * passes the presenter itself as the callback, so either outcome hides progress before it reports
 * the result or the error to the view.
 */
package com.health.patient.paymentchannels.presenter;

import android.content.Context;

import com.health.patient.paymentchannels.view.PaymentChannelsView;

public class PaymentChannelsPresenterImpl implements PaymentChannelsPresenter, OnGetPaymentChannelsListener {
    private PaymentChannelsView mView;
    private PaymentChannelsInteractor mInteractor;

    public PaymentChannelsPresenterImpl(PaymentChannelsView view, Context context) {
        mView = view;
        mInteractor = new PaymentChannelsInteractorImpl(context);
    }

    @Override
    public void getPaymentVoucher(String doctor_guid, String description, String telephone, String channel_id, String order_id) {
        mView.showProgress();
        // Requests are not tracked, so overlapping calls each end in their own hide-and-refresh
        // pair.
        mInteractor.getPaymentVoucher(doctor_guid, description, telephone, channel_id, order_id, this);
    }

    @Override
    public void onGetPaymentVoucherSuccess(String result) {
        mView.hideProgress();
        mView.refreshPaymentChannelsSuccess(result);
    }

    @Override
    public void onGetPaymentVoucherFailure(String error) {
        mView.hideProgress();
        mView.refreshPaymentChannelsFailure(error);
    }
}
