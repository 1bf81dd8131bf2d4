package com.telriza.zhuishu.reader.cache;

import java.io.File;

/**
 * @ Description: 阅读器章节缓存的基类
 * The reader stores and reads chapter text only through these methods, under the key the adapter
 * gives (obtainCacheKey). Subclasses decide how the text is kept in getCacheDir().
 */
public abstract class Cache {

    public File mCacheDir;
    /**
     * How many chapters before and after the current one are fetched ahead.
     */
    public int mCacheAmount = 1;

    public Cache(File baseDir) {
        mCacheDir = baseDir;
        if (mCacheDir != null && !mCacheDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            mCacheDir.mkdirs();
        }
    }

    public File getCacheDir() {
        return mCacheDir;
    }

    public int getCacheAmount() {
        return mCacheAmount;
    }

    public void setCacheAmount(int cacheAmount) {
        mCacheAmount = Math.max(0, cacheAmount);
    }

    /**
     * The stored text, or null when the key has none.
     */
    public abstract String get(String key);

    public abstract void put(String key, String value);

    public abstract boolean isCached(String key);

    public abstract boolean remove(String key);

    public abstract boolean removeAll();
}
