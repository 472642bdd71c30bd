/*
 * Stand-in for the IM SDK's single chat screen (com.xbcx.im.ui.simpleimpl.SingleChatActivity;
 * the SDK and its chat server can't be had): the chat with one user, whose IM id is the chat's
 * id. See ChatActivity for what the screen does.
 */
package com.xbcx.im.ui.simpleimpl;

import android.app.Activity;
import android.content.Intent;

import com.xbcx.im.ui.IMGlobalSetting;

public class SingleChatActivity extends ChatActivity {

    /**
     * Opens IMGlobalSetting.singleChatActivityClass.
     */
    public static void launch(Activity activity, String id, String name) {
        Intent intent = new Intent(activity, IMGlobalSetting.singleChatActivityClass);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }
}
