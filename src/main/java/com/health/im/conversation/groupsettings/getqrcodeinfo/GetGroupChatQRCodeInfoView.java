/*
 * Callbacks for progress, the parsed QR code data, and an HTTP error message.
 */
package com.health.im.conversation.groupsettings.getqrcodeinfo;

public interface GetGroupChatQRCodeInfoView {
    void showProgress();
    void hideProgress();
    void getQRCodeInfoFinish(GroupChatQrCodeData result);
    void setHttpException(String message);
}
