/*
 * Stand-in for the IM SDK's file download (com.xbcx.im.messageprocessor.FileMessageDownloadProcessor;
 * the SDK and its chat server can't be had): has ChatStore, the chat server kept on the device,
 * copy the message's file to its local path. With notify set, the open chat screen is told to
 * redraw (NotifyChatActivityEvent).
 */
package com.xbcx.im.messageprocessor;

import com.xbcx.event.NotifyChatActivityEvent;
import com.xbcx.im.ChatStore;
import com.xbcx.im.XMessage;

import de.greenrobot.event.EventBus;

public class FileMessageDownloadProcessor {
    private static final FileMessageDownloadProcessor sInstance = new FileMessageDownloadProcessor();

    protected FileMessageDownloadProcessor() {
    }

    public static FileMessageDownloadProcessor getInstance() {
        return sInstance;
    }

    public void requestDownload(XMessage message, boolean notify) {
        ChatStore.getInstance().downloadFile(message);
        if (notify) {
            EventBus.getDefault().post(new NotifyChatActivityEvent());
        }
    }

    public void stopDownload(XMessage message, boolean notify) {
        ChatStore.getInstance().stopTransfer(message);
        if (notify) {
            EventBus.getDefault().post(new NotifyChatActivityEvent());
        }
    }
}
