/*
 * Stand-in for the IM SDK's video download (com.xbcx.im.messageprocessor.VideoMessageDownloadProcessor;
 * the SDK and its chat server can't be had): a video message's file is fetched like any file.
 */
package com.xbcx.im.messageprocessor;

public class VideoMessageDownloadProcessor extends FileMessageDownloadProcessor {
    private static final VideoMessageDownloadProcessor sInstance = new VideoMessageDownloadProcessor();

    public static VideoMessageDownloadProcessor getInstance() {
        return sInstance;
    }
}
