/*
 * Builds both storage paths once, when the class is first loaded. They sit under the app's
 * external files directory, or under its internal files directory when external storage is
 * unavailable.
 */
package com.telriza.zhuishu.utils;

import android.content.Context;

import com.telriza.zhuishu.base.BaseApplication;

import java.io.File;

/**
 * 本地存储路径（应用自己的存储目录下，以分隔符结尾）
 */
public class Constant {

    /**
     * 章节缓存目录，其下每本书一个目录
     */
    public static final String PATH_BOOKS = getStoragePath() + "books" + File.separator;

    /**
     * 章节文本目录
     */
    public static final String PATH_TXT = getStoragePath() + "txt" + File.separator;

    private static String getStoragePath() {
        Context context = BaseApplication.getApplication();
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, which is why the
        // internal directory is the fallback.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
