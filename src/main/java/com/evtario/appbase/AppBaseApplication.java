/*
 * Keeps the app's do-not-disturb ids in step with the server by acting as its own
 * GetGroupChatView. syncDoNotDisturbIds starts a GetGroupChatPresenterImpl request for the current
 * user. The callbacks then clear and refill the inherited DO_NOT_DISTURB_IDS collection and save
 * the id string through AppSharedPreferencesHelper. Progress callbacks are empty and errors are
 * only logged, so the sync shows no UI from here.
 */
package com.evtario.appbase;

import android.text.TextUtils;

import com.evtario.mvp.getUserGroupChat.GetGroupChatPresenterImpl;
import com.evtario.mvp.getUserGroupChat.GetGroupChatView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.IMApplication;
import com.seldafen.util.Logger;
import com.xbcx.core.XApplication;

public abstract class AppBaseApplication extends IMApplication implements GetGroupChatView {
    private static final String TAG = AppBaseApplication.class.getSimpleName();

    /**
     * 从服务器重新取得免打扰的群聊和单聊 id (当前用户已登录 IM 时)
     */
    protected void syncDoNotDisturbIds() {
        String xbId = XApplication.getCurrentUserXBId();
        // With no logged-in id, no request is sent and the current ids stay as they are.
        if (!TextUtils.isEmpty(xbId)) {
            new GetGroupChatPresenterImpl(this, this).getGroupChat(xbId);
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showNullModelErrorMessage() {
        Logger.e(TAG, "no do-not-disturb model");
    }

    @Override
    public void resetDisturbIds() {
        DO_NOT_DISTURB_IDS.clear();
    }

    @Override
    public void addDisturbId(String id) {
        // Duplicates are skipped: adding "g1" twice leaves a single entry.
        if (!DO_NOT_DISTURB_IDS.contains(id)) {
            DO_NOT_DISTURB_IDS.add(id);
        }
    }

    @Override
    public void saveDisturbIds(String ids) {
        AppSharedPreferencesHelper.setDoNotDisturbIds(ids);
    }

    @Override
    public void setHttpException(String errorMsg) {
        Logger.e(TAG, "do-not-disturb ids: " + errorMsg);
    }
}
