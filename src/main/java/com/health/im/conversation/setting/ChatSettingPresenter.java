/*
 * Contract for loading one conversation's settings, with progress shown or not.
 */
package com.health.im.conversation.setting;

public interface ChatSettingPresenter {
    void getChatSetting(String conversationId, boolean showProgress);
}
