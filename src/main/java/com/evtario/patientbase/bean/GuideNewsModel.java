/*
 * Serializable wrapper around one list of HosNews.HosNewsItem, read and replaced whole through
 * getList and setList.
 */
package com.evtario.patientbase.bean;

import com.evtario.mvp.articlelist.model.HosNews;

import java.io.Serializable;
import java.util.ArrayList;

public class GuideNewsModel implements Serializable {

    private static final long serialVersionUID = 919684222303135322L;

    private ArrayList<HosNews.HosNewsItem> list;

    public ArrayList<HosNews.HosNewsItem> getList() {
        return list;
    }

    public void setList(ArrayList<HosNews.HosNewsItem> list) {
        this.list = list;
    }
}
