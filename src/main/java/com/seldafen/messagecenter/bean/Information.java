/*
 * Serializable holder for the fields of one pushed message, carried inside PushMessage so a whole
 * message can travel as one Intent extra. Each setter stores its argument unchanged; unset int
 * fields stay 0 and unset strings stay null.
 */
package com.seldafen.messagecenter.bean;

import java.io.Serializable;

/**
 * 推送消息的内容: type 为 IPushMsgService.MessageType 的序号, read 为 MessageStatus 的序号
 */
public class Information implements Serializable {
    private int id;
    private int type;
    private String params;
    private String telephone;
    /**
     * Compared as a plain int; a freshly built object reports 0 here until setRead is called.
     */
    private int read;
    private String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
