/*
 * Serializable holder of a single group id, null until setGroupId is called. It has no other
 * state.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;

/**
 * 设为免打扰的群聊
 */
public class ListGroupChatInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
