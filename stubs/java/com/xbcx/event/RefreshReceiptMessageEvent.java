/*
 * Stand-in for the IM SDK's EventBus event (com.xbcx.event.RefreshReceiptMessageEvent; the SDK
 * and its chat server can't be had): a read receipt came for the message with this id.
 */
package com.xbcx.event;

public class RefreshReceiptMessageEvent {
    public String messageId;

    public RefreshReceiptMessageEvent(String messageId) {
        this.messageId = messageId;
    }
}
