/*
 * Serializable pair of an Information payload and an Aps part, one per top-level key of the
 * pass-through JSON; UiUtils.handlePushMessage hands the whole object to a service as a single
 * Intent extra.
 */
package com.seldafen.messagecenter.bean;

import java.io.Serializable;

/**
 * 推送的透传消息: {"information":{...},"aps":{...}}
 */
public class PushMessage implements Serializable {
    private Information information;
    private Aps aps;

    public Information getInformation() {
        return information;
    }

    public void setInformation(Information information) {
        this.information = information;
    }

    public Aps getAps() {
        return aps;
    }

    public void setAps(Aps aps) {
        this.aps = aps;
    }
}
