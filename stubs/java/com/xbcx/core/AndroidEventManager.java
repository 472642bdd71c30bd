/*
 * Stand-in for the IM SDK's event manager (com.xbcx.core.AndroidEventManager; the SDK and its
 * chat server can't be had): runs an event code on the caller's thread against the chats kept in
 * memory on the device, then tells the listeners of that code.
 */
package com.xbcx.core;

import com.xbcx.im.ChatStore;
import com.xbcx.im.RecentChat;
import com.xbcx.im.RecentChatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Codes other than the three store codes only notify. Listeners are copied under the lock and
 * called outside it, so a listener may add or remove listeners while it is being told.
 */
public class AndroidEventManager {
    private static final AndroidEventManager sInstance = new AndroidEventManager();

    private final List<Integer> mListenerCodes = new ArrayList<Integer>();
    private final List<OnEventListener> mListeners = new ArrayList<OnEventListener>();

    public static AndroidEventManager getInstance() {
        return sInstance;
    }

    public void runEvent(int eventCode, Object... params) {
        Event event = new Event(eventCode, params);
        switch (eventCode) {
            case EventCode.DB_SaveRecentChat:
                RecentChatManager.getInstance().saveRecentChat((RecentChat) event.getParamAtIndex(0));
                break;
            case EventCode.DB_DeleteMessage:
                ChatStore.getInstance().deleteMessages((String) event.getParamAtIndex(0));
                break;
            case EventCode.IM_QuitGroupChat:
                ChatStore.getInstance().removeChat((String) event.getParamAtIndex(0));
                break;
            default:
                break;
        }
        List<OnEventListener> listeners = new ArrayList<OnEventListener>();
        synchronized (this) {
            for (int i = 0; i < mListeners.size(); i++) {
                if (mListenerCodes.get(i) == eventCode) {
                    listeners.add(mListeners.get(i));
                }
            }
        }
        for (OnEventListener listener : listeners) {
            listener.eventRunEnd(event);
        }
    }

    public synchronized void addEventListener(int eventCode, OnEventListener listener) {
        mListenerCodes.add(eventCode);
        mListeners.add(listener);
    }

    public synchronized void removeEventListener(int eventCode, OnEventListener listener) {
        for (int i = mListeners.size() - 1; i >= 0; i--) {
            if (mListenerCodes.get(i) == eventCode && mListeners.get(i) == listener) {
                mListenerCodes.remove(i);
                mListeners.remove(i);
            }
        }
    }
}
