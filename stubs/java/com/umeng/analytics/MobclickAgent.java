package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng's page statistics (see UMConfigure): it takes the collection mode and sends nothing.
 */
public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
