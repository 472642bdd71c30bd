/*
 * Turns presenter requests for the issued common list into HTTP calls: each method wraps the
 * caller's OnCommonListIssuedListener in an HttpRequestListener and sends it through one shared
 * EvtarioHttpPathRequestUtil with the current user token. The result string or error message is
 * then relayed back to that listener.
 */
package com.health.patient.commonlistissued;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpPathRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class CommonListIssuedInteractorImpl implements CommonListIssuedInteractor{

    private EvtarioHttpPathRequestUtil mEvtarioHttpPathRequestUtil;

    public CommonListIssuedInteractorImpl(Context context) {
        this.mEvtarioHttpPathRequestUtil = new EvtarioHttpPathRequestUtil(context);
    }

    @Override
    public void getCommonListIssued(String hospital_guid, String id_path, int page_index, int page_size, final OnCommonListIssuedListener listener) {
        HttpRequestListener httpRequestListener = new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onCommonListIssuedSuccess(result);
            }

            @Override
            public boolean onFailure(int errorType, String errorMsg) {
                // Only the message reaches the listener; errorType is dropped.
                listener.onCommonListIssuedFailure(errorMsg);
                return true;
            }
        };
        // The token is read on every call, so a token changed after construction is still used.
        mEvtarioHttpPathRequestUtil.getCommonListIssued(hospital_guid, id_path, page_index, page_size, AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);
    }

    @Override
    public void getCommonListIssuedV3(String hospital_guid, final OnCommonListIssuedListener listener) {
        HttpRequestListener httpRequestListener = new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onCommonListIssuedSuccess(result);
            }

            @Override
            public boolean onFailure(int errorType, String errorMsg) {
                listener.onCommonListIssuedFailure(errorMsg);
                return true;
            }
        };
        mEvtarioHttpPathRequestUtil.getCommonListIssuedV3(hospital_guid, AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);
    }
}
