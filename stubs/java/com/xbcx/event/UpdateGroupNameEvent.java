/*
 * Stand-in for the IM SDK's EventBus event (com.xbcx.event.UpdateGroupNameEvent; the SDK and its
 * chat server can't be had): the group chat mChat has a new name.
 */
package com.xbcx.event;

import com.xbcx.im.RecentChat;

public class UpdateGroupNameEvent {
    public RecentChat mChat;

    public UpdateGroupNameEvent(RecentChat chat) {
        mChat = chat;
    }
}
