/*
 * View side of payment channels: progress on and off, then the raw result or an error.
 */
package com.health.patient.paymentchannels.view;

public interface PaymentChannelsView {
    void showProgress();

    void hideProgress();

    void refreshPaymentChannelsSuccess(String result);

    void refreshPaymentChannelsFailure(String error);
}
