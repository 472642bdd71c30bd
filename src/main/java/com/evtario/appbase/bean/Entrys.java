/*
 * Groups Data items under one int style value. Neither field is checked, so data may be null or of
 * any length.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页下发卡片: style 1 一项一张卡片, 2 两项并排
 */
public class Entrys implements Serializable {

    private static final long serialVersionUID = 1L;

    private int style;
    private List<Data> data;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
}
