/*
 * Stand-in for the IM SDK's vCard (com.xbcx.core.PicUrlObject; the SDK and its chat server can't
 * be had): a user's name and picture URL as VCardProvider keeps them on the device.
 */
package com.xbcx.core;

public class PicUrlObject {
    private final String mName;
    private final String mPicUrl;

    public PicUrlObject(String name, String picUrl) {
        mName = name;
        mPicUrl = picUrl;
    }

    public String getName() {
        return mName;
    }

    public String getPicUrl() {
        return mPicUrl;
    }
}
