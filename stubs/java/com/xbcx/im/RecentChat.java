/*
 * Stand-in for the IM SDK's recent chat (com.xbcx.im.RecentChat; the SDK and its chat server
 * can't be had): one conversation in the recent-chat list, kept in memory on the device.
 */
package com.xbcx.im;

public class RecentChat {
    private final String mId;
    private String mName;
    private boolean mIsTop;
    private int mUnreadMessageCount;

    public RecentChat(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public boolean ismIsTop() {
        return mIsTop;
    }

    public void setmIsTop(boolean isTop) {
        mIsTop = isTop;
    }

    public int getUnreadMessageCount() {
        return mUnreadMessageCount;
    }

    public void setUnreadMessageCount(int count) {
        mUnreadMessageCount = count;
    }
}
