/*
 * Shows or hides the status bar by changing bits in the decor view's system UI visibility. The two
 * helpers set or clear only the given bits and keep all the others.
 */
package com.telriza.zhuishu.utils;

import android.app.Activity;
import android.view.View;

/**
 * 阅读页状态栏的显示与隐藏（system UI flags）
 */
public class SystemBarUtils {

    /**
     * 显示状态栏，内容仍铺满全屏（状态栏盖在内容上）
     */
    public static void showUnStableStatusBar(Activity activity) {
        // Clearing only FULLSCREEN brings the bar back, while LAYOUT_FULLSCREEN keeps the content
        // drawn beneath it, so the page does not shift.
        clearFlag(activity, View.SYSTEM_UI_FLAG_FULLSCREEN);
        setFlag(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * 隐藏状态栏，布局保持不变
     */
    public static void hideStableStatusBar(Activity activity) {
        setFlag(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private static void setFlag(Activity activity, int flag) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flag);
    }

    private static void clearFlag(Activity activity, int flag) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flag);
    }
}
