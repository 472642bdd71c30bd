package com.health.patient.confirmationbill.model;

import java.io.Serializable;

/**
 * One payment channel offered by the bill; handed to the payment-channel screen inside a Bundle.
 */
public class ChannelList implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelId;
    private String name;
    private String iconURL;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }
}
