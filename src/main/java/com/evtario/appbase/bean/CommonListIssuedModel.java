/*
 * Holds one page of CommonList entries in a single list field, null until setList is called.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个 id path 下的发布内容, 一页
 */
public class CommonListIssuedModel implements Serializable {

    private ArrayList<CommonList> list;

    public ArrayList<CommonList> getList() {
        return list;
    }

    public void setList(ArrayList<CommonList> list) {
        this.list = list;
    }
}
