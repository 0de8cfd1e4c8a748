// Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocationManager (a
// location service whose native libraries cannot load here). The device is taken to stand at one
// place set here, the Shenzhen science park; a single fresh fix of it is delivered to the listener
// on the looper given, unless removeUpdates drops the listener first.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class TencentLocationManager {

    /** The place every fix reports. */
    private static final double LATITUDE = 22.5405;
    private static final double LONGITUDE = 113.9530;
    private static final String PROVINCE = "广东省";
    private static final String CITY = "深圳市";
    private static final String DISTRICT = "南山区";
    private static final String NAME = "科技园";

    private static TencentLocationManager instance;

    private final Set<TencentLocationListener> pending = new HashSet<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /**
     * Registers the listener for one fix, delivered on the looper (the caller's looper when null);
     * returns 0 when registered.
     */
    public int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener,
                                          Looper looper) {
        Looper target = looper != null ? looper : Looper.myLooper();
        if (listener == null || target == null) {
            return 1;
        }
        synchronized (pending) {
            pending.add(listener);
        }
        new Handler(target).post(() -> {
            boolean registered;
            synchronized (pending) {
                registered = pending.remove(listener);
            }
            if (registered) {
                listener.onLocationChanged(new Fix(), TencentLocation.ERROR_OK, "OK");
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        synchronized (pending) {
            pending.remove(listener);
        }
    }

    private static final class Fix implements TencentLocation {
        @Override
        public double getLatitude() {
            return LATITUDE;
        }

        @Override
        public double getLongitude() {
            return LONGITUDE;
        }

        @Override
        public String getProvince() {
            return PROVINCE;
        }

        @Override
        public String getCity() {
            return CITY;
        }

        @Override
        public String getDistrict() {
            return DISTRICT;
        }

        @Override
        public String getName() {
            return NAME;
        }
    }
}
