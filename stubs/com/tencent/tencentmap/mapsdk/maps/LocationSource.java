// Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.LocationSource (a map service
// that cannot run here): what feeds the map its "my location".
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
