/*
 * Turns a stored timestamp into an elapsed-time label with flags, and supplies the random choices
 * used to pick an ad network and an index. timeDifference parses the text, treats a future time as
 * zero elapsed, picks the largest unit reached and truncates the count. Both random methods draw
 * from the shared random field, so replacing that field fixes their results.
 */
package com.telriza.zhuishu.utils;

import android.content.Context;

import com.telriza.zhuishu.request.mode.BaseDetaBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

/**
 * 时间差与广告选择
 */
public class BaseAppUtils {

    /**
     * 看完激励视频后免广告的时长
     */
    public static final long AD_FREE_TIME = 30 * 60 * 1000L;
    public static final long MINUTE = 60 * 1000L;
    public static final long HOUR = 60 * MINUTE;
    public static final long DAY = 24 * HOUR;
    public static Random random = new Random();

    /**
     * dateTime（yyyy-MM-dd HH:mm:ss）距今多久：time + type 如 "3" + "天前"；
     * isDay 满一天，isShowADView 免广告时间已过。无法解析时返回 null
     */
    public static BaseDetaBean timeDifference(String dateTime, Context context) {
        long then;
        try {
            then = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTime).getTime();
        } catch (ParseException | NullPointerException e) {
            return null;
        }
        // Clamped so that a time in the future reads as just now rather than as a negative count.
        long diff = Math.max(0, System.currentTimeMillis() - then);
        String type;
        long time;
        // Example: 26 hours elapsed gives "天前" with time 1 (truncated) and isDay true; 90 seconds
        // gives "分钟前" with time 1; 10 seconds also gives 1 because of the max below.
        if (diff >= DAY) {
            type = "天前";
            time = diff / DAY;
        } else if (diff >= HOUR) {
            type = "小时前";
            time = diff / HOUR;
        } else {
            type = "分钟前";
            time = Math.max(1, diff / MINUTE);
        }
        // The last flag compares against the 30-minute AD_FREE_TIME, so 45 minutes elapsed gives
        // true.
        return new BaseDetaBean(diff >= DAY, type, String.valueOf(time), diff >= AD_FREE_TIME);
    }

    /**
     * 随机选择广告平台：true 穿山甲，false 广点通
     */
    public static boolean getAdRandomStyle() {
        return random.nextBoolean();
    }

    /**
     * 0 到 n-1 的随机数
     */
    public static int getAdRandom(int n) {
        // nextInt throws IllegalArgumentException when n is zero or negative.
        return random.nextInt(n);
    }
}
