/*
 * Contract that starts a shield status update for xbId.
 */
package com.health.im.conversation.setting.shield;

public interface UpdateSingeChatShieldStatusPresenter {
    void updateShieldStatus(String xbId, String isShield);
}
