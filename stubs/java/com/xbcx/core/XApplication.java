/*
 * Stand-in for the IM SDK's application (com.xbcx.core.XApplication; the SDK and its chat server
 * can't be had): holds the IM id of the signed-in user, in memory. The IM sign-in stores it with
 * setCurrentUserXBId; it is null until then.
 */
package com.xbcx.core;

public class XApplication {
    private static String sCurrentUserXBId;

    public static String getCurrentUserXBId() {
        return sCurrentUserXBId;
    }

    public static void setCurrentUserXBId(String xbId) {
        sCurrentUserXBId = xbId;
    }
}
