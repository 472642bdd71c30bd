/*
 * Event carrying the client id the push service handed out.
 */
package com.seldafen.event;

/**
 * 收到推送服务分配的 client id
 */
public class ReceivePushClientIdEvent {
    public String mClientId;

    public ReceivePushClientIdEvent(String clientId) {
        mClientId = clientId;
    }
}
