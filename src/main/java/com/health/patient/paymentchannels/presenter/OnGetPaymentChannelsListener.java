/*
 * Receives the payment voucher request's raw reply, or its error message.
 */
package com.health.patient.paymentchannels.presenter;

public interface OnGetPaymentChannelsListener {
    void onGetPaymentVoucherSuccess(String result);

    void onGetPaymentVoucherFailure(String error);
}
