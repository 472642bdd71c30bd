/*
 * Stand-in for the Baidu location SDK's options (com.baidu.location; the SDK can't be had). The
 * stand-in client reports the device's last known fix as it is, so the options change nothing.
 */
package com.baidu.location;

public class LocationClientOption {

    public static final int GpsFirst = 1;
    public static final int NetWorkFirst = 2;

    public void setAddrType(String addrType) {
    }

    public void setTimeOut(int timeOut) {
    }

    public void setProdName(String prodName) {
    }

    public void setCoorType(String coorType) {
    }

    public void setPriority(int priority) {
    }
}
