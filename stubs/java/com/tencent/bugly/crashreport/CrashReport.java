package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Bugly's crash reporting: under Robolectric the served SDK fails reading /proc/0/cmdline and
 * tries to reach its own upload host, which is outside this machine. It takes the setup and reports nothing.
 */
public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
