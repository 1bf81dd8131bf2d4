/*
 * Key–value cache on disk kept in the directory returned by Cache.getCacheDir, using ACache for
 * single strings. The typed put and get turn objects into JSON strings with the shared Gson
 * instance and back, going through the string-based storage. removeAll works on the directory
 * itself rather than through ACache.
 */
package com.telriza.zhuishu.utils;

import com.google.gson.Gson;

import com.telriza.zhuishu.reader.cache.Cache;

import java.io.File;
import java.lang.reflect.Type;

/**
 * 主要用处理阅读书籍时的缓存操作
 */
public class BookReadingCacheManager extends Cache {

    public Gson mGson;

    public BookReadingCacheManager(File baseDir) {
        super(baseDir);
        mGson = new Gson();
    }

    public String get(String key) {
        return ACache.get(getCacheDir()) .getAsString(key);
    }

    /**
     * 判断此键是否已缓存
     */
    public boolean isCached(String key) {
        // Depends on get returning null for a missing key.
        return get(key) != null;
    }

    public void put(String key, String value) {
        ACache.get(getCacheDir()).put(key,value);
    }

    /**
     * 清除此键对应的缓存
     */
    public boolean remove(String key) {
        return ACache.get(getCacheDir()).remove(key);
    }

    /**
     * 删除缓存目录下的所有文件
     */
    public boolean removeAll() {
        // listFiles returns only direct children. A subdirectory that still has files in it fails
        // to delete and makes the result false.
        File[] files = getCacheDir().listFiles();
        boolean allDeleted=true;
        // 目录不存在或无法读取时没有可删除的文件
        if (files == null) {
            return allDeleted;
        }
        // Deleting continues after a failure, so as many files as possible are removed.
        for (File file : files) {
            if (!file.delete()) {
                allDeleted=false;
            }
        }
        return allDeleted;
    }

    public <T> T get(String key, Type type) {
      // For a generic target such as a list, the Type must carry the element type so Gson can
      // rebuild it.
      String json=ACache.get(getCacheDir()).getAsString(key);
      // json is null when the key has no stored string.
      return mGson.fromJson(json,type);
    }

    /**
     * If value's static type is String, the put(String, String) overload is chosen instead, and
     * the raw text is stored without JSON encoding.
     */
    public <T> void put(String key, T value) {
        put(key,mGson.toJson(value));
    }
}
