/*
 * Adds members to a group chat through EvtarioHttpRequestUtil, using the current user's token. The
 * view's progress is shown before the request and hidden before success or failure is reported, so
 * each outcome arrives with the progress already gone.
 */
package com.health.im.conversation.groupsettings.addmember;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

public class JoinGroupChatPresenterImpl implements JoinGroupChatPresenter {
    private final JoinGroupChatView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public JoinGroupChatPresenterImpl(Context context, JoinGroupChatView view) {
        mView = view;
        // The request helper is built once per presenter and reused for every call.
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void joinGroupChat(String groupId, String memberXbIds) {
        mView.showProgress();
        mRequest.joinGroupChat(groupId, memberXbIds, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String response) {
                mView.hideProgress();
                mView.onJoinGroupChatSuccess(response);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.onJoinGroupChatFailure(strMsg);
                // Returns true once the failure has been passed to the view.
                return true;
            }
        });
    }
}
