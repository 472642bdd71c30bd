/*
 * Requests the checkup info for the current user's token through EvtarioHttpRequestUtil and
 * forwards the outcome to an OnGetTijianInfoListener: the raw response string on success, the
 * error message on failure.
 */
package com.health.patient.tijianinfo;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class TijianInfoInteractorImpl implements TijianInfoInteractor {
    private EvtarioHttpRequestUtil mRequest;

    public TijianInfoInteractorImpl(Context context){
        mRequest = new EvtarioHttpRequestUtil(context);
    }
    @Override
    public void tijianInfo(final OnGetTijianInfoListener listener) {
        mRequest.tiJianInfo(AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {

            @Override
            public boolean onFailure(int type, String msg) {
                // The failure type is dropped; only the message reaches the listener.
                listener.onGetTijianInfoFailure(msg);
                return true;
            }

            @Override
            public void onSuccess(String data) {
                listener.onGetTijianInfoSuccess(data);
            }
        });
    }
}
