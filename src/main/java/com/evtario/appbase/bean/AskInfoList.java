/*
 * Serializable holder for one list of AskInfo entries. The getter returns the stored list itself,
 * so changes made through it change this object.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AskInfoList implements Serializable {

    private static final long serialVersionUID = 3378255831968895691L;

    /**
     * Null until setAsks_array is called, so callers must check before iterating.
     */
    private ArrayList<AskInfo> asks_array;

    public ArrayList<AskInfo> getAsks_array() {
        return asks_array;
    }

    public void setAsks_array(ArrayList<AskInfo> asks_array) {
        this.asks_array = asks_array;
    }


}
