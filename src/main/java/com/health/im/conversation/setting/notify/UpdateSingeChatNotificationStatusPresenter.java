/*
 * Contract that starts a notification status update for xbId.
 */
package com.health.im.conversation.setting.notify;

public interface UpdateSingeChatNotificationStatusPresenter {
    void updateNotificationStatus(String xbId, String notificationStatus);
}
