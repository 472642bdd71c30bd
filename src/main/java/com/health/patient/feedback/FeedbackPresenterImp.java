/*
 * Shows progress, sends the content, recipient and token through the HTTP helper, then hides
 * progress and signals success or failure to the view. FeedbackView's outcome callbacks take no
 * arguments, so nothing from the response reaches the view.
 */
package com.health.patient.feedback;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Sends the feedback (content and the optional contact) with the current user's token, if any.
 */
public class FeedbackPresenterImp implements FeedbackPresenter {

    private FeedbackView mView;
    private EvtarioHttpRequestUtil mRequest;

    public FeedbackPresenterImp(FeedbackView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void feedback(String content, String recipient) {
        mView.showProgress();
        mRequest.feedback(content, recipient, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mView.hideProgress();
                        // The response is not inspected, so any HTTP success counts as sent
                        // feedback.
                        mView.feedbackSuccess();
                    }

                    @Override
                    public boolean onFailure(int code, String msg) {
                        // The failure message is dropped here, and the view decides what to tell
                        // the user.
                        mView.hideProgress();
                        mView.feedbackFailure();
                        return true;
                    }
                });
    }
}
