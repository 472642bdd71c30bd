/*
 * Serializable model for one group of first-page items: a category label, a column count, a card
 * style and the items themselves. It is the element type that CardViewItemListModel collects.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FirstPageItemListModel implements Serializable {

    private static final long serialVersionUID = 5353990458788101736L;
    /**
     * The column count is held as a String, not a number, so callers must parse it and handle null
     * or non-numeric values themselves.
     */
    private String column_number;
    private String category;
    private ArrayList<FirstPageItemInfo> first_page_array;
    /**
     * The style is free text, and no set of allowed values is enforced here.
     */
    private String card_style;

    public String getColumn_number() {
        return column_number;
    }

    public void setColumn_number(String column_number) {
        this.column_number = column_number;
    }

    public ArrayList<FirstPageItemInfo> getFirst_page_array() {
        return first_page_array;
    }

    public void setFirst_page_array(ArrayList<FirstPageItemInfo> first_page_array) {
        this.first_page_array = first_page_array;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCard_style() {
        return card_style;
    }

    public void setCard_style(String card_style) {
        this.card_style = card_style;
    }
}
