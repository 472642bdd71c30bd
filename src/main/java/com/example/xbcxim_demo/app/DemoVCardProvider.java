/*
 * Single shared VCardProvider; loadVCard reads only the locally stored card through
 * loadVCardFromDB, whatever fromServer says.
 */
package com.example.xbcxim_demo.app;

import com.xbcx.core.PicUrlObject;
import com.xbcx.im.VCardProvider;

/**
 * 本应用的用户名片 (姓名, 头像)
 */
public class DemoVCardProvider extends VCardProvider {
    private static final DemoVCardProvider sInstance = new DemoVCardProvider();

    public static DemoVCardProvider getInstance() {
        return sInstance;
    }

    /**
     * 本机保存的名片, 没有时为 null; 没有可以请求名片的服务器, fromServer 不起作用
     */
    public PicUrlObject loadVCard(String userId, boolean fromServer) {
        return loadVCardFromDB(userId);
    }
}
