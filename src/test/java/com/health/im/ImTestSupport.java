package com.health.im;

import com.xbcx.im.ChatStore;

/**
 * Forgets the seed's chats that the IM stand-in keeps in memory from one test to the next.
 */
public final class ImTestSupport {

    private ImTestSupport() {
    }

    public static void forgetChats() {
        for (String id : new String[]{"grp001", "grp002", "xb_doc001", "xb_doc002", "xb_assistant", "pat002"}) {
            ChatStore.getInstance().removeChat(id);
        }
    }
}
