/*
 * Stand-in for the IM SDK's EventBus event (com.xbcx.event.NotificationAtEvent; the SDK and its
 * chat server can't be had): the "@ me" marks of the groups have changed.
 */
package com.xbcx.event;

public class NotificationAtEvent {
}
