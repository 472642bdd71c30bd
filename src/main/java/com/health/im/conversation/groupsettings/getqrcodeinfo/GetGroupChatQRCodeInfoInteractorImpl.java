/*
 * Fetches a group chat's QR code info over HTTP and hands the result to a finished-listener. The
 * constructor builds one request helper from the given context. Each getGroupChatQRCode call adds
 * the current user token, read at call time. Its callback forwards either the raw response text or
 * only the failure message; the error number is dropped.
 */
package com.health.im.conversation.groupsettings.getqrcodeinfo;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class GetGroupChatQRCodeInfoInteractorImpl implements GetGroupChatQRCodeInfoInteractor {
    private EvtarioHttpRequestUtil mRequest;

    public GetGroupChatQRCodeInfoInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getGroupChatQRCode(String xgid, String expectedSize, final OnGetGroupChatQRCodeInfoFinishedListener listener) {
        // The token is read from shared preferences on every call, so a token changed after
        // construction is still the one sent.
        mRequest.getGroupChatQRCode(
                xgid,
                expectedSize,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
            @Override
            public void onSuccess(String response) {
                listener.onGetQRCodeInfoSuccess(response);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                listener.onGetQRCodeInfoFailure(strMsg);
                return true;
            }
        });
    }
}
