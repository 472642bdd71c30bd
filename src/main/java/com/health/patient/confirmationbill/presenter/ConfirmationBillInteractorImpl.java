/*
 * Sends the request for a consultation payment form and turns its callbacks into
 * OnGetConfirmationBillListener calls. The order id, the doctor guid and the current user token
 * from shared preferences go to go2ConsultPayForm. The raw response text, on success or failure,
 * is forwarded to the listener without parsing.
 */
package com.health.patient.confirmationbill.presenter;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class ConfirmationBillInteractorImpl implements ConfirmationBillInteractor {
    private EvtarioHttpRequestUtil mRequest;

    public ConfirmationBillInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getConfirmationBill(String orderId, String doctor_guid, final OnGetConfirmationBillListener
            listener) {
        HttpRequestListener httpRequestListener = new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onGetConfirmationBillSuccess(result);
            }

            @Override
            public boolean onFailure(int errorCode, String result) {
                listener.onGetConfirmationBillFailure(result);
                // The error code is dropped; only the result text reaches the listener.
                return true;
            }
        };
        mRequest.go2ConsultPayForm(orderId, doctor_guid, AppSharedPreferencesHelper.getCurrentUserToken
                (), httpRequestListener);
    }
}
