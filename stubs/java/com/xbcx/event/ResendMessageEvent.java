/*
 * Stand-in for the IM SDK's EventBus event (com.xbcx.event.ResendMessageEvent; the SDK and its
 * chat server can't be had): a message was sent again into the open chat.
 */
package com.xbcx.event;

import com.xbcx.im.XMessage;

public class ResendMessageEvent {
    public XMessage mMessage;

    public ResendMessageEvent(XMessage message) {
        mMessage = message;
    }
}
