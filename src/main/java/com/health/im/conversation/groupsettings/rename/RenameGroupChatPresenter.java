/*
 * Contract for renaming a group chat to newName.
 */
package com.health.im.conversation.groupsettings.rename;

public interface RenameGroupChatPresenter {
    void renameGroupChat(String groupId, String newName);
}
