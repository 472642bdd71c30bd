/*
 * Sends a new question through the HTTP helper with the current user's token, and passes each
 * outcome to the given listener: the raw response on success, the error text on failure.
 */
package com.health.patient.askdoctor;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class AddAskInteractorImpl implements AddAskContact.AddAskInteractor {

    private EvtarioHttpRequestUtil mRequest;

    public AddAskInteractorImpl(Context mContext) {
        mRequest = new EvtarioHttpRequestUtil(mContext);
    }

    @Override
    public void addAsk(String visitor_id,
                       String content,
                       final AddAskContact.OnAddAskFinishedListener listener) {
        // The token is read at call time, so the user signed in when the request is made is the
        // one used.
        mRequest.addAsk(visitor_id, content,
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {

                    @Override
                    public void onSuccess(String response) {
                        // The raw response string is passed on without parsing.
                        listener.onAddAskSuccess(response);

                    }

                    @Override
                    public boolean onFailure(int code, String error) {
                        listener.onAddAskFailure(error);
                        return true;
                    }
                });
    }
}
