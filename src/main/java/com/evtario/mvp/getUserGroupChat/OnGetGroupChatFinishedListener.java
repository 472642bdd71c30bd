/*
 * Result callbacks: the raw response string on success, message text on failure.
 */
package com.evtario.mvp.getUserGroupChat;

public interface OnGetGroupChatFinishedListener {
    void onGetGroupChatSuccess(String response);
    void onGetGroupChatFailure(String errorMsg);
}
