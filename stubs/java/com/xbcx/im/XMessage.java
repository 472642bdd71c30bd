/*
 * Stand-in for the IM SDK's message (com.xbcx.im.XMessage; the SDK and its chat server can't be
 * had): one message of a chat as ChatStore keeps it in memory on the device. File messages carry
 * their local path in the ext object.
 */
package com.xbcx.im;

import java.io.File;
import java.util.UUID;

public abstract class XMessage {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_PHOTO = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_FILE = 5;
    public static final int TYPE_LOCATION = 6;
    /** A time divider in a chat's list; never stored. */
    public static final int TYPE_TIME = 7;
    /** A report from the health record; its content is the report as JSON (the stand-in's own type). */
    public static final int TYPE_REPORT = 8;

    private final String mId;
    private final int mType;
    String mChatId;
    String mUserId;
    String mUserName;
    boolean mFromSelf;
    long mSendTime;
    private String mContent;
    private String mDisplayName;
    private Object mExtObj;
    private long mFileSize;
    boolean mUploading;
    boolean mUploadSuccess;
    boolean mDownloading;

    protected XMessage(String id, int type) {
        mId = id;
        mType = type;
    }

    public static String buildMessageId() {
        return UUID.randomUUID().toString();
    }

    public String getId() {
        return mId;
    }

    public int getType() {
        return mType;
    }

    public String getChatId() {
        return mChatId;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public boolean isFromSelf() {
        return mFromSelf;
    }

    public long getSendTime() {
        return mSendTime;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    /**
     * A file message's local path, or a location message's {lng, lat}.
     */
    public void setExtObj(Object extObj) {
        mExtObj = extObj;
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    public String getFilePath() {
        return mExtObj instanceof String ? (String) mExtObj : null;
    }

    public boolean isFileExists() {
        String path = getFilePath();
        return path != null && new File(path).isFile();
    }

    public boolean isFileUploading() {
        return mUploading;
    }

    public boolean isUploadSuccess() {
        return mUploadSuccess;
    }

    public boolean isFileDownloading() {
        return mDownloading;
    }

    public void updateDB() {
        ChatStore.getInstance().saveMessage(this);
    }

    boolean carriesFile() {
        return mType == TYPE_PHOTO || mType == TYPE_VIDEO || mType == TYPE_FILE;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof XMessage && mId != null && mId.equals(((XMessage) o).mId);
    }

    @Override
    public int hashCode() {
        return mId == null ? 0 : mId.hashCode();
    }
}
