/*
 * Serializable wrapper that carries a list of MedalInfo entries in the medal_info field.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MedalInfoList implements Serializable {
    private static final long serialVersionUID = -4799201625508188538L;
    /**
     * Null until setMedal_info is called. The setter keeps the caller's list reference.
     */
    private ArrayList<MedalInfo> medal_info;
    public ArrayList<MedalInfo> getMedal_info() {
        return medal_info;
    }

    public void setMedal_info(ArrayList<MedalInfo> medal_info) {
        this.medal_info = medal_info;
    }





}
