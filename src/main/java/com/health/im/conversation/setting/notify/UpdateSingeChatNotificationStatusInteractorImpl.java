/*
 * Sends a request that changes the notification setting of one chat and reports the outcome to an
 * OnUpdateSingeChatNotificationStatusFinishedListener. The request goes through
 * EvtarioHttpPathRequestUtil with the current user's token, and an anonymous HttpRequestListener
 * turns the HTTP callbacks into the listener's success and failure calls.
 */
package com.health.im.conversation.setting.notify;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpPathRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class UpdateSingeChatNotificationStatusInteractorImpl implements UpdateSingeChatNotificationStatusInteractor {

    private EvtarioHttpPathRequestUtil mEvtarioHttpPathRequestUtil;

    public UpdateSingeChatNotificationStatusInteractorImpl(Context context) {
        mEvtarioHttpPathRequestUtil = new EvtarioHttpPathRequestUtil(context);
    }

    @Override
    public void updateNotificationStatus(String xbId, String notificationStatus, final OnUpdateSingeChatNotificationStatusFinishedListener listener) {
        // Adapts the HTTP callbacks to the caller's listener. On failure the numeric code is
        // dropped, so the listener gets only the reason text.
        final HttpRequestListener httpRequestListener = new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onUpdateSingeChatNotificationStatusSuccess(result);
            }

            @Override
            public boolean onFailure(int failureCode, String failureReason) {
                listener.onUpdateSingeChatNotificationStatusFailure(failureReason);
                return true;
            }
        };

        // The token is read from AppSharedPreferencesHelper on every call rather than stored, so
        // each request uses whichever user is current at that moment.
        mEvtarioHttpPathRequestUtil.updateSingleChatNotificationStatus(xbId, notificationStatus, AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);

    }
}
