/*
 * Stand-in for the IM SDK's EventBus event (com.xbcx.event.ToSelectAtPeopleEvent; the SDK and its
 * chat server can't be had): "@" was typed in a group chat's input, a member is to be picked.
 */
package com.xbcx.event;

public class ToSelectAtPeopleEvent {
}
