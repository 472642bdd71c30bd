/*
 * Contract that starts a QR code info request for xgid at expectedSize.
 */
package com.health.im.conversation.groupsettings.getqrcodeinfo;

public interface GetGroupChatQRCodeInfoPresenter {
    void getQRCodeInfo(String xgid, String expectedSize);
}
