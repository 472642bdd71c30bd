/*
 * Callbacks for progress and for the result of a settings refresh.
 */
package com.health.im.conversation.setting;

public interface ChatSettingView {
    void showProgress();
    void hideProgress();
    void refreshChatSettingSuccess(String result);
    void refreshChatSettingFailure(String strMsg);
}
