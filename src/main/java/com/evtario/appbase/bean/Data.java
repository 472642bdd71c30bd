/*
 * Serializable card item with an int type and four text fields, all plain state. IssuedCard
 * extends it without adding anything.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;

/**
 * 首页下发卡片的一项: type 1 问诊, 2 找病友, 3 买药
 */
public class Data implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored exactly as given; nothing here rejects values other than those listed above, and an
     * unset type reads 0.
     */
    private int type;
    private String icon;
    private String head;
    private String title;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
