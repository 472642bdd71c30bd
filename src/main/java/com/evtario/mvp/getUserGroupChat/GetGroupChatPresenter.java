/*
 * Presenter entry point that starts the group chat fetch for one user id.
 */
package com.evtario.mvp.getUserGroupChat;

public interface GetGroupChatPresenter {
    void getGroupChat(String current_user_xbkp_id);
}
