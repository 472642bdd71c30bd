/*
 * Serializable model that pairs two lists: ListGroupChatInfo entries and NoNotificationUserXbId
 * entries. Each list has its own getter and setter, and nothing here links one list to the other.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NoNotificationModel implements Serializable {


    private static final long serialVersionUID = 1960189180548358094L;
    private ArrayList<ListGroupChatInfo> list;
    /**
     * Each element wraps one xbkp_user string. Either list may be null if its setter was never
     * called.
     */
    private ArrayList<NoNotificationUserXbId> noNoticeUserList;

    public ArrayList<ListGroupChatInfo> getList() {
        return list;
    }

    public void setList(ArrayList<ListGroupChatInfo> list) {
        this.list = list;
    }


    public ArrayList<NoNotificationUserXbId> getNoNoticeUserList() {
        return noNoticeUserList;
    }

    public void setNoNoticeUserList(ArrayList<NoNotificationUserXbId> noNoticeUserList) {
        this.noNoticeUserList = noNoticeUserList;
    }
}
