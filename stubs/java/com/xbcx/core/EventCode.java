/*
 * Stand-in for the IM SDK's event codes (com.xbcx.core.EventCode; the SDK and its chat server
 * can't be had): the codes the app runs or listens to. AndroidEventManager says what each does.
 */
package com.xbcx.core;

public class EventCode {
    /** Param 0: the id of the group that was quit. */
    public static final int IM_QuitGroupChat = 1;
    /** Param 0: the id of the chat whose messages are deleted. */
    public static final int DB_DeleteMessage = 2;
    /** Param 0: the RecentChat to keep. */
    public static final int DB_SaveRecentChat = 3;
}
