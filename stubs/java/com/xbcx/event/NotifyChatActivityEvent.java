/*
 * Stand-in for the IM SDK's EventBus event (com.xbcx.event.NotifyChatActivityEvent; the SDK and
 * its chat server can't be had): messages of the open chat changed (a file transfer ended) and
 * the list is to be redrawn.
 */
package com.xbcx.event;

public class NotifyChatActivityEvent {
}
