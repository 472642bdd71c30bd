package com.health.im.event;

/**
 * 会话列表有变化 (如置顶), 需要刷新
 */
public class NotificationConversationEvent {
}
