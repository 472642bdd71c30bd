package com.health.patient.paymentchannels.event;

import com.health.patient.confirmationbill.model.ChannelList;

/**
 * Posted when a payment channel row is tapped.
 */
public class PaymentChannelEvent {
    public ChannelList mChannel;

    public PaymentChannelEvent(ChannelList channel) {
        mChannel = channel;
    }
}
