package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's analytics SDK setup (the served jar fails JVM bytecode verification, so it cannot
 * run under Robolectric). It records the settings and sends nothing anywhere.
 */
public class UMConfigure {

    public static boolean initialized;
    public static boolean logEnabled;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
