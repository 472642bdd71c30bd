/*
 * Posts an event on the default EventBus to the subscribers registered for its type.
 */
package com.seldafen.util;

import de.greenrobot.event.EventBus;

public class EventBusUtils {

    public static void postEventBus(Object event) {
        EventBus.getDefault().post(event);
    }
}
