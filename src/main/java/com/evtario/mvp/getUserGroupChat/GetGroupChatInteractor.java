/*
 * Starts the group chat request for a user id and reports through the given listener.
 */
package com.evtario.mvp.getUserGroupChat;

public interface GetGroupChatInteractor {
    void getGroupChat(String current_user_xbkp_id, OnGetGroupChatFinishedListener listener);
}
