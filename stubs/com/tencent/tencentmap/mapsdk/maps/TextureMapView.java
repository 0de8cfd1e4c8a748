// Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.TextureMapView (a map service
// whose native libraries cannot load here): a plain View that draws nothing and holds its TencentMap.
// The lifecycle calls are taken and have nothing to start or stop.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TextureMapView extends View {

    private final TencentMap map = new TencentMap();
    private boolean opaque = true;

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TencentMap getMap() {
        return map;
    }

    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
