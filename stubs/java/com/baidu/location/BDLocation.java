/*
 * Stand-in for the Baidu location SDK's fix (com.baidu.location.BDLocation; the SDK can't be
 * had): the latitude and longitude of the Android fix that LocationClient reports.
 */
package com.baidu.location;

public class BDLocation {

    private final double mLatitude;
    private final double mLongitude;

    BDLocation(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
