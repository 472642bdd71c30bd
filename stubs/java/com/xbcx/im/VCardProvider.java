/*
 * Stand-in for the IM SDK's vCard store (com.xbcx.im.VCardProvider; the SDK and its chat server
 * can't be had): users' names and pictures kept in memory on the device, one store shared by
 * every provider. ChatStore keeps the sender's name of each message it receives.
 */
package com.xbcx.im;

import com.xbcx.core.PicUrlObject;

import java.util.HashMap;
import java.util.Map;

public class VCardProvider {
    private static final Map<String, PicUrlObject> sVCards = new HashMap<String, PicUrlObject>();
    private static final VCardProvider sInstance = new VCardProvider();

    protected VCardProvider() {
    }

    public static VCardProvider getInstance() {
        return sInstance;
    }

    /**
     * Null when no vCard of that user is on the device.
     */
    public PicUrlObject loadVCardFromDB(String userId) {
        synchronized (sVCards) {
            return sVCards.get(userId);
        }
    }

    void saveVCard(String userId, PicUrlObject vCard) {
        synchronized (sVCards) {
            sVCards.put(userId, vCard);
        }
    }
}
