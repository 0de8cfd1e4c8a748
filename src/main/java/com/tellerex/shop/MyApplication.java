/*
 * An Application subclass whose startup only runs the default onCreate.
 */
package com.tellerex.shop;

import android.app.Application;

public final class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
