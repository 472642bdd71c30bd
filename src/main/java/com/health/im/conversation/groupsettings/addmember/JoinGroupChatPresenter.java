/*
 * Contract for adding members, passed as an xbId string, to an existing group chat.
 */
package com.health.im.conversation.groupsettings.addmember;

public interface JoinGroupChatPresenter {
    void joinGroupChat(String groupId, String memberXbIds);
}
