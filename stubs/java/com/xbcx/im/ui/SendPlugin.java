/*
 * Stand-in for the IM SDK's send plugin (com.xbcx.im.ui.SendPlugin; the SDK and its chat server
 * can't be had): one entry of the chat input's panel, handed to the chat screen's onSendPlugin.
 * SEND_FILE is the type the app reads; the other types are the stand-in's own.
 */
package com.xbcx.im.ui;

public class SendPlugin {
    public static final int SEND_FILE = 7;
    public static final int SEND_LOCATION = 8;
    public static final int SEND_MEDAL = 9;
    public static final int SEND_REPORT = 10;
    public static final int QUICK_REPLY = 11;

    private final int mSendType;

    public SendPlugin(int sendType) {
        mSendType = sendType;
    }

    public int getSendType() {
        return mSendType;
    }
}
