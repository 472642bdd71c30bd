/*
 * Contract for setting the shield status of a chat with xbId, reporting to a listener.
 */
package com.health.im.conversation.setting.shield;

public interface UpdateSingeChatShieldStatusInteractor {
    void updateShieldStatus(String xbId, String isShield, OnUpdateSingeChatShieldStatusFinishedListener listener);
}
