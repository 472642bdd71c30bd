/*
 * Sends a request that changes the shield setting of one chat and reports the outcome to an
 * OnUpdateSingeChatShieldStatusFinishedListener. The call goes through EvtarioHttpPathRequestUtil
 * with the current user's token, and an anonymous HttpRequestListener forwards the success result
 * or the failure reason.
 */
package com.health.im.conversation.setting.shield;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpPathRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class UpdateSingeChatShieldStatusInteractorImpl implements UpdateSingeChatShieldStatusInteractor {

    private EvtarioHttpPathRequestUtil mEvtarioHttpPathRequestUtil;

    public UpdateSingeChatShieldStatusInteractorImpl(Context context) {
        mEvtarioHttpPathRequestUtil = new EvtarioHttpPathRequestUtil(context);
    }

    @Override
    public void updateShieldStatus(String xbId, String isShield, final OnUpdateSingeChatShieldStatusFinishedListener listener) {
        // Adapts the HTTP callbacks to the caller's listener. The failure code is dropped and only
        // the reason text is passed on.
        final HttpRequestListener httpRequestListener = new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onUpdateSingeChatShieldStatusSuccess(result);
            }

            @Override
            public boolean onFailure(int failureCode, String failureReason) {
                listener.onUpdateSingeChatShieldStatusFailure(failureReason);
                return true;
            }
        };

        // isShield is passed as a string without checks, and the token is read fresh on every
        // request.
        mEvtarioHttpPathRequestUtil.updateSingleChatShieldStatus(xbId,isShield, AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);

    }
}
