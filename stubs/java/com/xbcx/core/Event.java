/*
 * Stand-in for the IM SDK's event (com.xbcx.core.Event; the SDK and its chat server can't be
 * had): one run of an event code with its parameters, as AndroidEventManager hands it to the
 * listeners of that code.
 */
package com.xbcx.core;

public class Event {
    private final int mEventCode;
    private final Object[] mParams;

    Event(int eventCode, Object[] params) {
        mEventCode = eventCode;
        mParams = params == null ? new Object[0] : params;
    }

    public int getEventCode() {
        return mEventCode;
    }

    /**
     * Null when the event was run with fewer parameters.
     */
    public Object getParamAtIndex(int index) {
        return index >= 0 && index < mParams.length ? mParams[index] : null;
    }
}
