/*
 * Holds the app-scoped C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.sky.videostatus;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.sky.videostatus.permission.C2D_MESSAGE";
    }
}
