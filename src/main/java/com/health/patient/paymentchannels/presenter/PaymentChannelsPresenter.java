/*
 * Requests a payment voucher for an order through the chosen channel.
 */
package com.health.patient.paymentchannels.presenter;

public interface PaymentChannelsPresenter {
    void getPaymentVoucher(String doctor_guid, String description, String telephone, String channel_id, String order_id);
}
