/*
 * Converts sp and dp to whole pixels with the system display metrics, not an activity's, rounding
 * to the nearest pixel; for example, 10 dp at density 2.0 gives 20.
 */
package com.telriza.zhuishu.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 阅读页的尺寸换算（按系统屏幕密度）
 */
public class ReadScreenUtils {

    public static int spToPx(int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()));
    }

    public static int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }
}
