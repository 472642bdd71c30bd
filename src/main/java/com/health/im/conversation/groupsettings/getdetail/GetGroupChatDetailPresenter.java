/*
 * Contract for loading one group chat's details by group id.
 */
package com.health.im.conversation.groupsettings.getdetail;

public interface GetGroupChatDetailPresenter {
    void getGroupChatDetail(String groupId);
}
