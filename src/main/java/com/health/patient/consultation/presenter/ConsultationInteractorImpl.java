/*
 * Sends the request for one page of consultation doctors along with the current user's token, and
 * forwards the raw outcome to the given listener. On success it passes the response text; on
 * failure it passes only the error message and drops the numeric return code.
 */
package com.health.patient.consultation.presenter;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class ConsultationInteractorImpl implements ConsultationInteractor {

    private EvtarioHttpRequestUtil mRequest;

    public ConsultationInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getConsultationList(int page_index, int page_size, final OnGetConsultationListener listener) {
        HttpRequestListener httpRequestListener = new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onGetBISuccess(result);
            }

            @Override
            public boolean onFailure(int retCode, String errMsg) {
                listener.onGetBIFailure(errMsg);
                return true;
            }
        };

        // The token is read when each call is made, so every request carries whichever user's
        // token is current at that moment.
        mRequest.queryConsultantDoctors(page_index, page_size,
                AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);
    }
}
