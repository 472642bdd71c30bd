/*
 * Callbacks for progress and for the outcome of a rename.
 */
package com.health.im.conversation.groupsettings.rename;

public interface RenameGroupChatView {
    void showProgress();
    void hideProgress();
    void onRenameSuccess(String result);
    void onRenameFailure(String error);
}
