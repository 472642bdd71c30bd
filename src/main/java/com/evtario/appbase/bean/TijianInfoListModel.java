/*
 * Serializable wrapper that holds a list of CommonList entries in the infos field.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TijianInfoListModel implements Serializable {

    private static final long serialVersionUID = -8801272342223916480L;

    /**
     * Null until setInfos is called. The setter keeps the caller's list reference.
     */
    private ArrayList<CommonList> infos;

    public ArrayList<CommonList> getInfos() {
        return infos;
    }

    public void setInfos(ArrayList<CommonList> infos) {
        this.infos = infos;
    }
}
