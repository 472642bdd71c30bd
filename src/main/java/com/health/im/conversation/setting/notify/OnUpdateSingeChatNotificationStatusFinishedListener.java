/*
 * Receives the result text, on success or failure, of a notification status update.
 */
package com.health.im.conversation.setting.notify;

public interface OnUpdateSingeChatNotificationStatusFinishedListener {
    void onUpdateSingeChatNotificationStatusSuccess(String result);
    void onUpdateSingeChatNotificationStatusFailure(String result);
}
