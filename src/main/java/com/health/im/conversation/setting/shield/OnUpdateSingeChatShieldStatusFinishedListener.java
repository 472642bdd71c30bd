/*
 * Receives the result text, on success or failure, of a shield status update.
 */
package com.health.im.conversation.setting.shield;

public interface OnUpdateSingeChatShieldStatusFinishedListener {
    void onUpdateSingeChatShieldStatusSuccess(String result);
    void onUpdateSingeChatShieldStatusFailure(String result);
}
