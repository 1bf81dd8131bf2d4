/*
 * Stores string values on disk, one UTF-8 file per key inside a cache directory, with one shared
 * instance per directory path. get looks up or creates that instance under the map's lock, keyed
 * by the absolute path. put, getAsString and remove all turn the key into a file through newFile,
 * so a given key maps to the same file name on every call. A read returns the whole file and a
 * write replaces it. I/O failures are printed; a failed read returns null and a failed write is
 * skipped.
 */
package com.telriza.zhuishu.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件缓存：每个键存为缓存目录下的一个文本文件（UTF-8）
 */
public class ACache {

    /**
     * Keyed by absolute path, so two File objects that name the same directory share one instance.
     */
    public static final Map<String, ACache> mInstanceMap = new HashMap<>();
    public File mCacheDir;

    public ACache(File cacheDir) {
        mCacheDir = cacheDir;
        if (!mCacheDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            mCacheDir.mkdirs();
        }
    }

    /**
     * 同一目录共用一个实例
     */
    public static ACache get(File cacheDir) {
        // The lock covers both the lookup and the insert, so two callers asking for a new
        // directory get the same instance.
        synchronized (mInstanceMap) {
            ACache cache = mInstanceMap.get(cacheDir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(cacheDir);
                mInstanceMap.put(cacheDir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * 读取缓存的字符串，没有时返回 null
     */
    public String getAsString(String key) {
        File file = newFile(key);
        // A key that was never stored, or was removed, returns null without opening anything.
        if (!file.exists()) return null;
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void put(String key, String value) {
        File file = newFile(key);
        // Recreates the directory in case it was deleted after construction; otherwise opening the
        // stream would fail.
        if (!mCacheDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            mCacheDir.mkdirs();
        }
        // FileOutputStream truncates, so put replaces any earlier value instead of appending to
        // it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean remove(String key) {
        // Returns false when no file existed for the key.
        return newFile(key).delete();
    }

    /**
     * 键编码后作文件名，任何键都对应目录下唯一的一个文件
     */
    private File newFile(String key) {
        try {
            // URL encoding turns separators into escapes, so a key cannot name a subdirectory; for
            // example "a/b" becomes the file a%2Fb.
            return new File(mCacheDir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every JVM supports UTF-8, so this branch only rethrows the checked exception
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
