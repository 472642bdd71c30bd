/*
 * Event object carrying the chat entry of a group that was dismissed.
 */
package com.health.im.event;

import com.xbcx.im.RecentChat;

/**
 * 群聊被解散, mChat 为该群的会话
 */
public class DismissGroupEvent {
    public RecentChat mChat;

    public DismissGroupEvent(RecentChat chat) {
        mChat = chat;
    }
}
