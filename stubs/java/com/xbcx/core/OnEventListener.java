/*
 * Part of the stand-in for the IM SDK's event manager (the SDK and its chat server can't be had):
 * told by AndroidEventManager when an event code it listens to has been run.
 */
package com.xbcx.core;

public interface OnEventListener {
    void eventRunEnd(Event event);
}
