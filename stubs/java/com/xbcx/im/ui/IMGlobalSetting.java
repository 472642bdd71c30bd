/*
 * Stand-in for the IM SDK's settings (com.xbcx.im.ui.IMGlobalSetting; the SDK and its chat server
 * can't be had): what the app sets up for the SDK. msgFactory makes every message of the chat
 * screens and of ChatStore (the app sets its own to make its message class); single chats open
 * singleChatActivityClass (the app sets its SingleChatActivity subclass).
 */
package com.xbcx.im.ui;

import com.xbcx.im.IMMessage;
import com.xbcx.im.XMessage;
import com.xbcx.im.ui.simpleimpl.SingleChatActivity;

public class IMGlobalSetting {

    public interface MessageFactory {
        XMessage createXMessage(String id, int type);
    }

    public static MessageFactory msgFactory = new MessageFactory() {
        @Override
        public XMessage createXMessage(String id, int type) {
            return new IMMessage(id, type);
        }
    };

    public static Class<? extends SingleChatActivity> singleChatActivityClass = SingleChatActivity.class;
}
