/*
 * Serializable bean for the notification part of a push message: title, alert text, sound and
 * badge count, set through setters, with getters for the three strings.
 */
package com.seldafen.messagecenter.bean;

import java.io.Serializable;

/**
 * 推送消息的通知部分: 标题, 内容, 提示音, 角标
 */
public class Aps implements Serializable {
    private String title;
    private String alert;
    private String sound;
    private int badge;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }
}
