/*
 * Serializable pair of a category name and its CommonList entries.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 综合服务的一组: 组名和组内条目
 */
public class CommonListCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private ArrayList<CommonList> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, not a copy, so caller changes show up here; null until
     * setItems runs.
     */
    public ArrayList<CommonList> getItems() {
        return items;
    }

    public void setItems(ArrayList<CommonList> items) {
        this.items = items;
    }
}
