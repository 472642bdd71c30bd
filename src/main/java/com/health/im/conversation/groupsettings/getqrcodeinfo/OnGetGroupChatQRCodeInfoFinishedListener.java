/*
 * Receives either the raw response or the failure text of a QR code info request.
 */
package com.health.im.conversation.groupsettings.getqrcodeinfo;

public interface OnGetGroupChatQRCodeInfoFinishedListener {
    void onGetQRCodeInfoSuccess(String response);
    void onGetQRCodeInfoFailure(String exp);
}
