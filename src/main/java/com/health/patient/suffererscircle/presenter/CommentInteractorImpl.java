/*
 * Sends the paged patient-comment request through EvtarioHttpRequestUtil and passes the outcome to
 * an OnGetCommentListener. On success the listener gets the raw response string; on failure it
 * gets only the error text.
 */
package com.health.patient.suffererscircle.presenter;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class CommentInteractorImpl implements CommentInteractor {
    private EvtarioHttpRequestUtil mRequest;
    public CommentInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPatientComments(int page_no, int page_size, final OnGetCommentListener listener) {
        HttpRequestListener httpRequestListener = new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onGetPatientCommentSuccess(result);
            }

            @Override
            public boolean onFailure(int errorCode, String errorInfo) {
                listener.onGetPatientCommentFailure(errorInfo);
                return true;
            }
        };
        // The user token is read from shared preferences on every call, so a login or logout
        // between requests takes effect on the next page fetch.
        mRequest.getPatientCommunicaiton(page_no, page_size, AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);
    }

}
