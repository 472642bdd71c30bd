/*
 * Stand-in for the IM SDK's message class (com.xbcx.im.IMMessage; the SDK and its chat server
 * can't be had): the concrete XMessage; IMGlobalSetting's default factory makes these.
 */
package com.xbcx.im;

public class IMMessage extends XMessage {

    /**
     * A text message with this id; also used to find the message with that id.
     */
    public IMMessage(String id) {
        super(id, TYPE_TEXT);
    }

    public IMMessage(String id, int type) {
        super(id, type);
    }
}
