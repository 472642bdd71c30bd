/*
 * Event carrying the new network connection state as a boolean.
 */
package com.seldafen.event;

/**
 * 网络连接状态变化
 */
public class NetWorkChangedEvent {
    public boolean mNetWorkConnected;

    public NetWorkChangedEvent(boolean connected) {
        mNetWorkConnected = connected;
    }
}
