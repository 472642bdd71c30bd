/*
 * Stand-in for the IM SDK's recent chat list (com.xbcx.im.RecentChatManager; the SDK and its
 * chat server can't be had): the recent chats kept in memory on the device.
 */
package com.xbcx.im;

import java.util.LinkedHashMap;
import java.util.Map;

public class RecentChatManager {
    private static final RecentChatManager sInstance = new RecentChatManager();

    private final Map<String, RecentChat> mRecentChats = new LinkedHashMap<String, RecentChat>();

    public static RecentChatManager getInstance() {
        return sInstance;
    }

    public synchronized RecentChat getRecentChat(String id) {
        return mRecentChats.get(id);
    }

    public synchronized void saveRecentChat(RecentChat recentChat) {
        mRecentChats.put(recentChat.getId(), recentChat);
    }

    public synchronized void removeRecentChat(String id) {
        mRecentChats.remove(id);
    }

    public synchronized void updateRecentChatTop(String id, boolean isTop) {
        RecentChat recentChat = mRecentChats.get(id);
        if (recentChat != null) {
            recentChat.setmIsTop(isTop);
        }
    }

    public synchronized int getUnreadMessageTotalCount() {
        int total = 0;
        for (RecentChat recentChat : mRecentChats.values()) {
            total += recentChat.getUnreadMessageCount();
        }
        return total;
    }
}
