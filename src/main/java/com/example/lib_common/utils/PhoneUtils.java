package com.example.lib_common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device id sent in the imei= slot of every request URL.
 */
public class PhoneUtils {

    private static final String PREFS = "device";
    private static final String KEY_ID = "device_id";

    private static String cachedId;

    private PhoneUtils() {
    }

    /**
     * The phone's IMEI when the app may read it, else the ANDROID_ID, else a random id made once
     * and kept in preferences. Worked out once per process.
     */
    public static synchronized String getSingleIMEI(Context context) {
        if (!TextUtils.isEmpty(cachedId)) {
            return cachedId;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String id = readImei(app);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            id = prefs.getString(KEY_ID, null);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_ID, id).commit();
            }
        }
        cachedId = id;
        return id;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    private static String readImei(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (RuntimeException e) {
            // Newer systems refuse the IMEI to ordinary apps even with the permission.
            return null;
        }
    }
}
