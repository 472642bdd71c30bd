/*
 * Stand-in for the IM SDK's chat launcher (com.xbcx.im.ui.ActivityType; the SDK and its chat
 * server can't be had): opens the chat of a type; the app only opens single chats (type 1).
 */
package com.xbcx.im.ui;

import android.app.Activity;
import android.util.Log;

import com.xbcx.im.ui.simpleimpl.SingleChatActivity;

public class ActivityType {
    public static final int SingleChat = 1;

    public static void launchChatActivity(Activity activity, int type, String id, String name) {
        if (type == SingleChat) {
            SingleChatActivity.launch(activity, id, name);
        } else {
            Log.w("ActivityType", "no chat screen for type " + type);
        }
    }
}
