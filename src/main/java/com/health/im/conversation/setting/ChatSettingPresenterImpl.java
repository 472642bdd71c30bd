/*
 * Loads single chat settings for a conversation with the current user's token and passes the raw
 * response or error text to the view. The showProgress flag lets a caller refresh without any
 * progress display.
 */
package com.health.im.conversation.setting;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

public class ChatSettingPresenterImpl implements ChatSettingPresenter {
    private final ChatSettingView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public ChatSettingPresenterImpl(Context context, ChatSettingView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getChatSetting(String conversationId, final boolean showProgress) {
        // The same flag also gates hiding, so hideProgress is never called without a matching
        // showProgress. For example, a silent refresh with false never touches the progress UI.
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.getSingleChatSetting(conversationId, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String response) {
                if (showProgress) {
                    mView.hideProgress();
                }
                mView.refreshChatSettingSuccess(response);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (showProgress) {
                    mView.hideProgress();
                }
                mView.refreshChatSettingFailure(strMsg);
                // Returns true once the failure has been passed to the view.
                return true;
            }
        });
    }
}
