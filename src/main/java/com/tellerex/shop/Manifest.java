/*
 * Exposes one custom permission name as a constant, grouped under a nested permission class.
 */
package com.tellerex.shop;

public final class Manifest {
    public static final class permission {

        // SDK权限申明
        public static final String JPUSH_MESSAGE = "com.tellerex.shop.permission.JPUSH_MESSAGE";
    }
}
