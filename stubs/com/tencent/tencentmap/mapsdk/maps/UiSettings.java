// Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.UiSettings (a map service
// that cannot run here): the switches of the map's own controls, which are not drawn.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {

    private boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
