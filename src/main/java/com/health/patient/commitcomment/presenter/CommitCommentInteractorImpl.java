/*
 * Sends a feedback comment to the server with the current user's token and passes the outcome on
 * to an OnGetBIListener. Each call wraps the caller's listener in a new HttpRequestListener, which
 * forwards the result string on success and the error text on failure.
 */
package com.health.patient.commitcomment.presenter;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * PackageName com.health.patient.commitcomment.presenter
 */
public class CommitCommentInteractorImpl implements CommitCommentInteractor {

    /**
     * Built once per interactor from the context it was given and reused for every commit.
     */
    private EvtarioHttpRequestUtil mRequest;

    public CommitCommentInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void commitComment(String comment, final OnGetBIListener listener) {
        HttpRequestListener httpRequestListener = new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onGetBISuccess(result);
            }

            @Override
            public boolean onFailure(int statusCode, String error) {
                listener.onGetBIFailure(error);
                return true;
            }
        };

        // The token is read at call time, so a change of logged-in user between two commits is
        // picked up.
        mRequest.savePatientCommunicaiton(comment,
                AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);
    }
}
