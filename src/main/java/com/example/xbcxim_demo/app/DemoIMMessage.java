package com.example.xbcxim_demo.app;

import com.xbcx.im.IMMessage;

/**
 * 本应用的 IM 消息; IMGlobalSetting.msgFactory 生成的都是这个类 (聊天界面会强制转换)
 */
public class DemoIMMessage extends IMMessage {

    public DemoIMMessage(String id, int type) {
        super(id, type);
    }
}
