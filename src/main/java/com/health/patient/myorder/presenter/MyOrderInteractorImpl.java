/*
 * Sends the paged order-list request through the HTTP helper and forwards the result to the
 * caller's listener: the unparsed body string on success, or only the error message on failure.
 */
package com.health.patient.myorder.presenter;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class MyOrderInteractorImpl implements MyOrderInteractor {
    private EvtarioHttpRequestUtil mRequest;

    public MyOrderInteractorImpl(Context context)
    {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getMyOrderList(int page_no, int page_size, final OnGetMyOrderListener listener) {

        HttpRequestListener httpRequestListener = new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onGetBISuccess(result);
            }

            @Override
            public boolean onFailure(int errorCode, String errorMsg) {
                listener.onGetBIFailure(errorMsg);
                return true;
            }
        };
        // The user token is read on every call, so each page request carries whatever token is
        // current at that moment.
        mRequest.getConsultationList(page_no, page_size, AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);
    }
}
