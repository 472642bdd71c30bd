/*
 * Serializable container for a list of CommonListCategory groups, with a plain getter and setter.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommonListCategoryList implements Serializable {

    private static final long serialVersionUID = 1536926764754465469L;

    /**
     * Null until setGroups is called. The setter keeps the caller's reference.
     */
    private ArrayList<CommonListCategory> groups;

    public ArrayList<CommonListCategory> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<CommonListCategory> groups) {
        this.groups = groups;
    }

}
