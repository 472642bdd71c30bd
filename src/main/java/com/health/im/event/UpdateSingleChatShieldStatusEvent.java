/*
 * Event carrying the new single-chat shield status as an int.
 */
package com.health.im.event;

/**
 * 单聊屏蔽状态已修改: 1 屏蔽, 0 未屏蔽
 */
public class UpdateSingleChatShieldStatusEvent {
    public int mStatus;

    public UpdateSingleChatShieldStatusEvent(int status) {
        mStatus = status;
    }
}
