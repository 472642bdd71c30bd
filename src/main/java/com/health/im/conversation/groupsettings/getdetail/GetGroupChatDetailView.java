/*
 * Callbacks that show progress and receive either the raw detail response or the error text.
 */
package com.health.im.conversation.groupsettings.getdetail;

public interface GetGroupChatDetailView {
    void showProgress();
    void hideProgress();
    void onGetGroupChatDetailSuccess(String result);
    void onGetGroupChatDetailFailure(String error);
}
