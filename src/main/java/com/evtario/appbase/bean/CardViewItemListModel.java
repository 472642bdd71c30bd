/*
 * Serializable wrapper around one list of FirstPageItemListModel groups. Each group carries its
 * own item list, which gives a two-level structure.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CardViewItemListModel implements Serializable {

    private static final long serialVersionUID = 8180246341528730885L;
    /**
     * Null until set. The setter stores the caller's list reference without copying it.
     */
    private ArrayList<FirstPageItemListModel> first_page_array;

    public ArrayList<FirstPageItemListModel> getFirst_page_array() {
        return first_page_array;
    }

    public void setFirst_page_array(
            ArrayList<FirstPageItemListModel> first_page_array) {
        this.first_page_array = first_page_array;
    }

}
