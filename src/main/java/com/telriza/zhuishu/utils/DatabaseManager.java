/*
 * Wraps the LitePal queries for the bookrack, book sources and reading records behind one lazily
 * created shared instance. Most methods are a single query or delete keyed by a column value.
 * saveBookReadRecord deletes before it saves, so each bookId ends up with one reading-record row.
 */
package com.telriza.zhuishu.utils;

import com.telriza.zhuishu.request.mode.BookReadingRecordBean;
import com.telriza.zhuishu.request.mode.BookSourceBean;

import org.litepal.LitePal;

import java.util.List;

/**
 * 数据库操作（LitePal）
 */
public class DatabaseManager {

    public static volatile DatabaseManager instance;

    /**
     * Double-checked creation on the volatile field: the lock is taken only while no instance
     * exists yet.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * 书架中这本书的记录，为空表示不在书架
     */
    public <T> List<T> queryBookrackData(Class<T> modelClass, String bookId) {
        // Works for any model class with a bookId column; the placeholder keeps the id out of the
        // SQL text.
        return LitePal.where("bookId = ?", bookId).find(modelClass);
    }

    /**
     * 按条件删除，返回删除的行数
     */
    public int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePal.deleteAll(modelClass, conditions);
    }

    public List<BookSourceBean> queryBookSourceData(String bookId) {
        return LitePal.where("bookId = ?", bookId).find(BookSourceBean.class);
    }

    /**
     * 每本书只保留一条阅读记录
     */
    public void saveBookReadRecord(String bookId, String chapterId, int chapterIndex, String chapterName,
                                   String readChapterProgress, String pageIndex, String charIndex) {
        // Deleting first is what keeps one row per book; without it every save would add another
        // record.
        LitePal.deleteAll(BookReadingRecordBean.class, "bookId = ?", bookId);
        BookReadingRecordBean recordBean = new BookReadingRecordBean();
        recordBean.setBookId(bookId);
        // The chapter id is stored in the cacheKey column.
        recordBean.setCacheKey(chapterId);
        recordBean.setChapterIndex(chapterIndex);
        recordBean.setChapterName(chapterName);
        recordBean.setReadChapterProgress(readChapterProgress);
        recordBean.setPageIndex(pageIndex);
        recordBean.setCharIndex(charIndex);
        recordBean.save();
    }

    /**
     * 只查询一列，按 orderColumn 倒序（最新的在前）
     */
    public <T> List<T> queryPartialDataDESC(Class<T> modelClass, String column, String orderColumn) {
        // orderColumn is joined into the SQL text, so it has to be a column name. Only the
        // selected column is filled on the returned objects.
        return LitePal.select(column).order(orderColumn + " desc").find(modelClass);
    }

    public <T> List<T> queryCondition(Class<T> modelClass, String where, String arg) {
        return LitePal.where(where, arg).find(modelClass);
    }
}
