/*
 * Stand-in for the IM SDK's file upload (com.xbcx.im.messageprocessor.FileMessageUploadProcessor;
 * the SDK and its chat server can't be had): hands the file message to ChatStore, the chat
 * server kept on the device, where the transfer ends at once.
 */
package com.xbcx.im.messageprocessor;

import com.xbcx.im.ChatStore;
import com.xbcx.im.XMessage;

public class FileMessageUploadProcessor {
    private static final FileMessageUploadProcessor sInstance = new FileMessageUploadProcessor();

    public static FileMessageUploadProcessor getInstance() {
        return sInstance;
    }

    public void requestUpload(XMessage message) {
        ChatStore.getInstance().uploadFile(message);
        message.updateDB();
    }

    public void stopUpload(XMessage message) {
        ChatStore.getInstance().stopTransfer(message);
    }
}
