/*
 * Declares one permission-name constant for the location service, under a nested permission class.
 */
package com.dd.community;

public final class Manifest {
    public static final class permission {
        public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
    }
}
