/*
 * Serializable record of a group chat member whose identity is xbId alone; equals and hashCode
 * ignore every other field.
 */
package com.health.im.chat.domain;

import java.io.Serializable;

/**
 * 群聊成员; 两个成员的 xbId 相同即为同一人
 */
public class GroupChatMember implements Serializable {
    private static final long serialVersionUID = 1L;

    private String xbId;
    private String nickName;
    private String avatar;
    private String role;
    private String groupRole;
    private String guid;

    public String getXbId() {
        return xbId;
    }

    public void setXbId(String xbId) {
        this.xbId = xbId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setGroupRole(String groupRole) {
        this.groupRole = groupRole;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Override
    public boolean equals(Object o) {
        // A member with a null xbId equals nothing, not even itself. Two members with the same
        // xbId but different nicknames are equal.
        return o instanceof GroupChatMember && xbId != null && xbId.equals(((GroupChatMember) o).xbId);
    }

    @Override
    public int hashCode() {
        // A null xbId hashes to 0, which stays consistent with equals because such members never
        // match.
        return xbId == null ? 0 : xbId.hashCode();
    }
}
