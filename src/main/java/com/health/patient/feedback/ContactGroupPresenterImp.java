/*
 * Sends a request that passes no user token and forwards the raw response string to
 * ContactGroupView, showing no progress either way. Failures go only to the log, tagged with the
 * class's simple name, and the view is not called.
 */
package com.health.patient.feedback;

import android.content.Context;

import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Logger;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Fetches the contact-group line shown under the feedback form and hands the response on. On a
 * failure the line stays empty.
 */
public class ContactGroupPresenterImp implements ContactGroupPresenter {

    private static final String TAG = ContactGroupPresenterImp.class.getSimpleName();

    private ContactGroupView mView;
    private EvtarioHttpRequestUtil mRequest;

    public ContactGroupPresenterImp(ContactGroupView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getContactGroup() {
        mRequest.getContactGroup(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The whole response is passed, not just its data object, so the view does the
                // parsing.
                mView.updateContactGroup(result);
            }

            @Override
            public boolean onFailure(int code, String msg) {
                Logger.e(TAG, "getContactGroup, " + msg);
                return true;
            }
        });
    }
}
