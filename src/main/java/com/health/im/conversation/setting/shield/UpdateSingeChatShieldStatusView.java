/*
 * Screen callbacks for a single-chat shield update: progress, then success or failure text.
 */
package com.health.im.conversation.setting.shield;

public interface UpdateSingeChatShieldStatusView {
    void showProgress();
    void hideProgress();
    void onUpdateSingeChatShieldStatusSuccess(String result);
    void onUpdateSingeChatShieldStatusFailure(String result);
}
