/*
 * Groups the integer codes for the four ad image display modes, so callers compare a mode value
 * against named constants rather than raw numbers.
 */
package com.telriza.zhuishu.utils;

public class TTADMode {
    /**
     * 大图模式
     */
    public static final int TT_AD_IMGAGE_MODE_BIG_IMAGE = 3;
    /**
     * 组图模式
     */
    public static final int TT_AD_IMGAGE_MODE_MORE_IMAGE = 4;

    /**
     * 小图模式
     */
    public static final int TT_AD_IMGAGE_MODE_SMALL_IMAGE = 2;

    /**
     * 视频模式
     */
    public static final int TT_AD_IMGAGE_MODE_VIDEO = 5;

}
