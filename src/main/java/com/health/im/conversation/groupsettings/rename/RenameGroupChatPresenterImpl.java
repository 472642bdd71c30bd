/*
 * Renames a group chat on the server with the current user's token. The view's progress is shown
 * before the request and hidden before the raw response or the failure message is passed on.
 */
package com.health.im.conversation.groupsettings.rename;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

public class RenameGroupChatPresenterImpl implements RenameGroupChatPresenter {
    private final RenameGroupChatView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public RenameGroupChatPresenterImpl(Context context, RenameGroupChatView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void renameGroupChat(String groupId, String newName) {
        mView.showProgress();
        mRequest.renameGroupChat(groupId, newName, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String response) {
                mView.hideProgress();
                mView.onRenameSuccess(response);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.onRenameFailure(strMsg);
                // Returns true once the failure has been passed to the view.
                return true;
            }
        });
    }
}
