/*
 * Plain bean holding the two QR code fields, each with a getter and setter; both stay null until
 * set.
 */
package com.health.im.conversation.groupsettings.getqrcodeinfo;

/**
 * 群二维码: 图片地址和提示语
 */
public class GroupChatQrCodeData {
    private String url;
    private String tips;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
