// Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocation (a location
// service whose native libraries cannot load here): one location fix with its place names.
package com.tencent.map.geolocation;

public interface TencentLocation {

    /** The error code that comes with a good fix. */
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    String getProvince();

    String getCity();

    String getDistrict();

    /** The name of the place at the fix. */
    String getName();
}
