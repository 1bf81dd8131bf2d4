/*
 * Keeps each book's chapter list as a JSON file named by the book id, in a toc folder under the
 * app's cache directory. getTocFile builds the file path and makes sure the folder exists.
 * saveTocList writes the list with Gson, and getTocList reads it back as BookChapterBean objects,
 * returning null when there is no file or reading fails.
 */
package com.telriza.zhuishu.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telriza.zhuishu.request.mode.BookChapterBean;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.List;

/**
 * 书籍目录缓存：每本书的目录以 JSON 存在应用缓存目录
 */
public class AppCacheManager {

    public static volatile AppCacheManager instance;
    public Gson mGson = new Gson();

    public static AppCacheManager getInstance() {
        if (instance == null) {
            synchronized (AppCacheManager.class) {
                if (instance == null) {
                    instance = new AppCacheManager();
                }
            }
        }
        return instance;
    }

    public File getTocFile(Context context, String bookId) {
        File dir = new File(context.getCacheDir(), "toc");
        // The result is ignored; mkdirs simply returns false when the folder already exists.
        dir.mkdirs();
        return new File(dir, bookId);
    }

    /**
     * 没有缓存时返回 null
     */
    public List<BookChapterBean> getTocList(Context context, String bookId) {
        File file = getTocFile(context, bookId);
        if (!file.exists()) return null;
        try (Reader reader = new FileReader(file)) {
            // The anonymous TypeToken keeps the generic element type, so Gson builds
            // BookChapterBean objects rather than maps.
            return mGson.fromJson(reader, new TypeToken<List<BookChapterBean>>() {}.getType());
        } catch (IOException e) {
            return null;
        }
    }

    public void saveTocList(Context context, String bookId, List<BookChapterBean> list) {
        try (Writer writer = new FileWriter(getTocFile(context, bookId))) {
            mGson.toJson(list, writer);
        } catch (IOException ignored) {
        }
    }
}
