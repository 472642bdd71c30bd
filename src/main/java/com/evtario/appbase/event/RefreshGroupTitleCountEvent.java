/*
 * Carries a group id and a count as a plain event payload.
 */
package com.evtario.appbase.event;

public class RefreshGroupTitleCountEvent {

    public String mGroup_XbId;

    public int mCount;

    public RefreshGroupTitleCountEvent(String groupid, int count) {
        mGroup_XbId = groupid;
        mCount = count;
    }
}
