/*
 * Sends the payment voucher request and turns its HTTP callbacks into listener calls. Each call
 * wraps the given listener in a fresh HttpRequestListener and passes it, with the current user
 * token, to the request helper built in the constructor.
 */
package com.health.patient.paymentchannels.presenter;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PaymentChannelsInteractorImpl implements PaymentChannelsInteractor {

    private EvtarioHttpRequestUtil mRequest;

    public PaymentChannelsInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPaymentVoucher(String doctor_guid, String description, String telephone, String channel_id, String order_id, final OnGetPaymentChannelsListener listener) {
        HttpRequestListener httpRequestListener = new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onGetPaymentVoucherSuccess(result);
            }

            @Override
            public boolean onFailure(int code, String error) {
                // Only the error text reaches the listener; the numeric code is dropped here.
                listener.onGetPaymentVoucherFailure(error);
                return true;
            }
        };

        // The token is read again on every call, so a changed token is used from the next request
        // on.
        mRequest.getPaymentVoucher(doctor_guid, description, telephone, channel_id, order_id, AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);
    }
}
