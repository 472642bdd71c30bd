/*
 * Contract for fetching QR code info for xgid at expectedSize, reporting the outcome to a
 * listener.
 */
package com.health.im.conversation.groupsettings.getqrcodeinfo;

public interface GetGroupChatQRCodeInfoInteractor {
    void getGroupChatQRCode(String xgid, String expectedSize, OnGetGroupChatQRCodeInfoFinishedListener listener);
}
