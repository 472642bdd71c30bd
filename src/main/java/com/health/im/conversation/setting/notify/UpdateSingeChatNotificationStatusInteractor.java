/*
 * Contract for setting the notification status of a chat with xbId, reporting to a listener.
 */
package com.health.im.conversation.setting.notify;

public interface UpdateSingeChatNotificationStatusInteractor {
    void updateNotificationStatus(String xbId, String notificationStatus, OnUpdateSingeChatNotificationStatusFinishedListener listener);
}
