/*
 * Sends the no-notification list request through EvtarioHttpRequestUtil with the user id and the
 * stored current token. It then relays the raw response, or the failure message, to the listener.
 */
package com.evtario.mvp.getUserGroupChat;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

public class GetGroupChatInteractorImpl implements GetGroupChatInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public GetGroupChatInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getGroupChat(String current_user_xbkp_id, final OnGetGroupChatFinishedListener listener) {
        // The token is read at call time, so a token changed after construction is still the one
        // sent.
        mRequest.getNoNotificationList(current_user_xbkp_id, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String response) {
                listener.onGetGroupChatSuccess(response);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                listener.onGetGroupChatFailure(strMsg);
                // errorNo is not passed on; only strMsg reaches the listener.
                return true;
            }
        });
    }
}
