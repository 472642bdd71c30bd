/*
 * Serializable holder for the "data" object of the order-list reply, which MyOrderActivity maps
 * from JSON. infoList gives the order rows, which the activity appends page by page. nullPageInfo
 * supplies the title, icon and text for the empty page.
 */
package com.health.patient.myorder.model;

import com.health.patient.confirmationbill.model.ChannelList;

import java.io.Serializable;
import java.util.ArrayList;

public class MyOrderModel implements Serializable {
    private static final long serialVersionUID = -2185215443072326055L;
    /**
     * 列表数据
     */
    private ArrayList<InfoListModel> infoList;
    /**
     * 二级页面展示数据
     */
    private ArrayList<ChannelList> channelList;
    /**
     * 空页面返回数据
     */
    private NullPageInfoModel nullPageInfo;

    public ArrayList<InfoListModel> getInfoList() {
        return infoList;
    }

    public ArrayList<ChannelList> getChannelList() {
        return channelList;
    }

    /**
     * Read only when the activity's accumulated row list is empty after a reply.
     */
    public NullPageInfoModel getNullPageInfo() {
        return nullPageInfo;
    }

    public void setChannelList(ArrayList<ChannelList> channelList) {
        this.channelList = channelList;
    }

    public void setInfoList(ArrayList<InfoListModel> infoList) {
        this.infoList = infoList;
    }

    public void setNullPageInfo(NullPageInfoModel nullPageInfo) {
        this.nullPageInfo = nullPageInfo;
    }
}
