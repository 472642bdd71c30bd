/*
 * Callbacks for progress and for the result text of a notification status update.
 */
package com.health.im.conversation.setting.notify;

public interface UpdateSingeChatNotificationStatusView {
    void showProgress();
    void hideProgress();
    void onUpdateSingeChatNotificationStatusSuccess(String result);
    void onUpdateSingeChatNotificationStatusFailure(String result);
}
