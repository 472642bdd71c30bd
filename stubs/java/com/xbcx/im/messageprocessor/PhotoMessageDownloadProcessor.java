/*
 * Stand-in for the IM SDK's photo download (com.xbcx.im.messageprocessor.PhotoMessageDownloadProcessor;
 * the SDK and its chat server can't be had): a photo message's file is fetched like any file.
 */
package com.xbcx.im.messageprocessor;

public class PhotoMessageDownloadProcessor extends FileMessageDownloadProcessor {
    private static final PhotoMessageDownloadProcessor sInstance = new PhotoMessageDownloadProcessor();

    public static PhotoMessageDownloadProcessor getInstance() {
        return sInstance;
    }
}
