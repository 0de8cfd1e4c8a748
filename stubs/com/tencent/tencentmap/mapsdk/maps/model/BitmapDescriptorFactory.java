// Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.model
// .BitmapDescriptorFactory (a map service that cannot run here): marker images from resources.
package com.tencent.tencentmap.mapsdk.maps.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
