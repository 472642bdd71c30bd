/*
 * Callbacks a screen implements to show progress and the result of joining a group chat.
 */
package com.health.im.conversation.groupsettings.addmember;

public interface JoinGroupChatView {
    void showProgress();
    void hideProgress();
    void onJoinGroupChatSuccess(String result);
    void onJoinGroupChatFailure(String error);
}
