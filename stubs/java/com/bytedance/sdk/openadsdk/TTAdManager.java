package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle ad SDK's manager: makes ad loaders; asks for no permission.
 */
public class TTAdManager {

    public boolean permissionRequested;

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The placeholder ads need no permission; only records that it was asked. */
    public void requestPermissionIfNecessary(Context context) {
        permissionRequested = true;
    }
}
