/*
 * Part of the stand-in for the IM SDK and its chat server (neither can be had): the chats and
 * their messages, kept in memory on the device in place of the SDK's database and the server.
 * Sending stores the message in its chat; nothing goes over a network. A file sent is kept where
 * the sender has it, and a download copies it into the receiver's download folder.
 * receiveMessage is the way in for what the server would deliver: it stores the message, the
 * sender's vCard and one more unread message on the chat's RecentChat (none while that chat is
 * open), and posts the message on EventBus for the open chat screen.
 */
package com.xbcx.im;

import android.util.Log;

import com.xbcx.core.PicUrlObject;
import com.xbcx.core.XApplication;
import com.xbcx.im.ui.IMGlobalSetting;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatStore {
    private static final String TAG = "ChatStore";
    private static final ChatStore sInstance = new ChatStore();

    private final Map<String, List<XMessage>> mChats = new HashMap<String, List<XMessage>>();
    /** Message id to the path of the file the server holds for it. */
    private final Map<String, String> mServerFiles = new HashMap<String, String>();
    private String mOpenChatId;

    public static ChatStore getInstance() {
        return sInstance;
    }

    public synchronized List<XMessage> getMessages(String chatId) {
        List<XMessage> messages = mChats.get(chatId);
        return messages == null ? new ArrayList<XMessage>() : new ArrayList<XMessage>(messages);
    }

    /**
     * Marks a message the user has just written in the chat as the signed-in user's, sent now.
     */
    public void prepareOutgoing(XMessage message, String chatId) {
        message.mChatId = chatId;
        message.mUserId = XApplication.getCurrentUserXBId();
        message.mFromSelf = true;
        message.mSendTime = System.currentTimeMillis();
    }

    public void sendMessage(XMessage message, String chatName) {
        if (message.carriesFile()) {
            uploadFile(message);
        }
        saveMessage(message);
        updateRecentChat(message.getChatId(), chatName, false);
    }

    /**
     * A message from another user arrives in the chat chatId (for a single chat, the sender's id).
     * For a photo, video or file message, content is the path of the file that was sent.
     */
    public XMessage receiveMessage(String chatId, String chatName, String userId, String userName, int type,
                                   String content) {
        XMessage message = IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), type);
        message.mChatId = chatId;
        message.mUserId = userId;
        message.mUserName = userName;
        message.mSendTime = System.currentTimeMillis();
        if (message.carriesFile()) {
            File sent = new File(content);
            message.setDisplayName(sent.getName());
            message.setFileSize(sent.length());
            File downloads = new File(System.getProperty("java.io.tmpdir"), "xbcx");
            message.setExtObj(new File(downloads, message.getId() + "_" + sent.getName()).getPath());
            synchronized (this) {
                mServerFiles.put(message.getId(), content);
            }
        } else {
            message.setContent(content);
        }
        PicUrlObject vCard = VCardProvider.getInstance().loadVCardFromDB(userId);
        VCardProvider.getInstance().saveVCard(userId, new PicUrlObject(userName, vCard == null ? null : vCard.getPicUrl()));
        saveMessage(message);
        updateRecentChat(chatId, chatName, true);
        EventBus.getDefault().post(message);
        return message;
    }

    public synchronized void saveMessage(XMessage message) {
        List<XMessage> messages = mChats.get(message.getChatId());
        if (messages == null) {
            messages = new ArrayList<XMessage>();
            mChats.put(message.getChatId(), messages);
        }
        int index = messages.indexOf(message);
        if (index >= 0) {
            messages.set(index, message);
        } else {
            messages.add(message);
        }
    }

    public synchronized void deleteMessages(String chatId) {
        mChats.remove(chatId);
    }

    /**
     * The chat is left: its messages and its recent chat go.
     */
    public void removeChat(String chatId) {
        deleteMessages(chatId);
        RecentChatManager.getInstance().removeRecentChat(chatId);
    }

    /**
     * The chat's screen is showing: its messages are read.
     */
    public synchronized void openChat(String chatId) {
        mOpenChatId = chatId;
        RecentChat recentChat = RecentChatManager.getInstance().getRecentChat(chatId);
        if (recentChat != null) {
            recentChat.setUnreadMessageCount(0);
        }
    }

    public synchronized void closeChat(String chatId) {
        if (chatId != null && chatId.equals(mOpenChatId)) {
            mOpenChatId = null;
        }
    }

    private synchronized void updateRecentChat(String chatId, String chatName, boolean incoming) {
        RecentChat recentChat = RecentChatManager.getInstance().getRecentChat(chatId);
        if (recentChat == null) {
            recentChat = new RecentChat(chatId);
            RecentChatManager.getInstance().saveRecentChat(recentChat);
        }
        if (chatName != null) {
            recentChat.setName(chatName);
        }
        if (incoming && !chatId.equals(mOpenChatId)) {
            recentChat.setUnreadMessageCount(recentChat.getUnreadMessageCount() + 1);
        }
    }

    /**
     * The server keeps the file where the sender has it; a missing file can't be sent.
     */
    public void uploadFile(XMessage message) {
        String path = message.getFilePath();
        message.mUploading = true;
        message.mUploadSuccess = path != null && new File(path).isFile();
        if (message.mUploadSuccess) {
            synchronized (this) {
                mServerFiles.put(message.getId(), path);
            }
        }
        message.mUploading = false;
    }

    /**
     * Copies the server's file of the message to the message's local path.
     */
    public void downloadFile(XMessage message) {
        String source;
        synchronized (this) {
            source = mServerFiles.get(message.getId());
        }
        String target = message.getFilePath();
        if (source == null || target == null || source.equals(target)) {
            return;
        }
        message.mDownloading = true;
        try {
            copy(new File(source), new File(target));
        } catch (IOException e) {
            Log.w(TAG, "download of " + source + " failed: " + e);
            new File(target).delete();
        } finally {
            message.mDownloading = false;
        }
    }

    public void stopTransfer(XMessage message) {
        message.mUploading = false;
        message.mDownloading = false;
    }

    private static void copy(File source, File target) throws IOException {
        target.getParentFile().mkdirs();
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
