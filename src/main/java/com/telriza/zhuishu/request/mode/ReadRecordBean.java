/*
 * Keeps one book's reading state as a LitePal row: shelf, edit and local-file flags, reading
 * positions, counts and source. The chapter list is held in two forms, an in-memory List and a
 * JSON String. getBookChapters prefers the List and falls back to parsing the String.
 * setBookChapters fills only the List, stamps each chapter with this record's bookId and hands the
 * list to AppCacheManager. Nothing in this class writes bookChapterString; it is public and must
 * be assigned directly.
 */
package com.telriza.zhuishu.request.mode;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.telriza.zhuishu.base.BaseApplication;
import com.telriza.zhuishu.utils.AppCacheManager;

import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * litepal数据库封装
 */
public class ReadRecordBean extends LitePalSupport {
    public String beanId;
    public String bookId;
    public String chapterId;
    public String name;
    public String chapter;
    public String url;
    public String chapterOrder;    // 书籍序号
    public boolean added;          // 是否加入了书架
    public boolean isChecked;     // 删除的时候是否被选中
    public boolean isEdite;       // 是否在删除界面
    public boolean isFromSD;      // 是否是本地书籍
    public int chapterCount;       // 章节数
    public boolean delete;         // 是否删除
    /**
     * start and end are reached through getStartPosition/setStartPosition and
     * getEndPosition/setEndPosition, not through accessors named after the fields.
     */
    public int start = 0;          // 本地书籍阅读位置
    public int end = 0;
    public int read_num;
    public int chapterPos;         // 稍后阅读设置到章节位置
    public int pagePos;            // 稍后阅读设置到页数位置
    public boolean isDefaultSource;//是否是默认书源 默认书源为true

    public String bookSource;
    public String bookChapterString;
    /**
     * bookChapterList and bookChapterString are two separate copies of the chapter list. Neither
     * is updated from the other; getBookChapters decides which one is used.
     */
    public List<BookChapterBean> bookChapterList;

    /**
     * getId and getBeanId both return beanId, and setId and setBeanId both write it. This String
     * is separate from any row id LitePal keeps.
     */
    public String getId() {
        return beanId;
    }

    public String getName() {
        return name;
    }

    public String getBeanId() {
        return beanId;
    }

    /**
     * Returns the in-memory list only when it has at least one element, so a null or empty list
     * falls through to the JSON String. A non-null, non-empty string is parsed by Gson into a new
     * List on every call and is not cached, so changes made to that returned list are lost on the
     * next call. If both sources are empty the result is null, not an empty list.
     */
    public List<BookChapterBean> getBookChapters() {
        if (bookChapterList != null && !bookChapterList.isEmpty()) {
            return bookChapterList;
        }
        if (!TextUtils.isEmpty(bookChapterString)) {
            // 从 JSON 字符串解析章节列表
            return new Gson().fromJson(bookChapterString, new TypeToken<List<BookChapterBean>>() {
            }.getType());
        }
        return null;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookSource() {
        return bookSource;
    }

    public String getChapter() {
        return chapter;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterOrder() {
        return chapterOrder;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public int getEndPosition() {
        return end;
    }

    public int getPagePos() {
        return pagePos;
    }

    public int getRead_num() {
        return read_num;
    }

    public int getStartPosition() {
        return start;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAdded() {
        return added;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isDefaultSource() {
        return isDefaultSource;
    }

    public boolean isDelete() {
        return delete;
    }

    public boolean isEdite() {
        return isEdite;
    }

    public boolean isFromSD() {
        return isFromSD;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public void setBeanId(String beanId) {
        this.beanId = beanId;
    }

    /**
     * A null argument is ignored and the previous list is kept. Otherwise the list is stored by
     * reference, and each element's bookId is overwritten with this record's bookId. Call
     * setBookId first, or every chapter gets null. The list is then saved through AppCacheManager
     * under bookId. An empty list is stored and saved, but getBookChapters still skips it and
     * reads the JSON String.
     */
    public void setBookChapters(List<BookChapterBean> list) {
        if (list == null) return;
        bookChapterList = list;
        for (BookChapterBean bean : bookChapterList) {
            bean.bookId = getBookId();
        }
        AppCacheManager.getInstance().saveTocList(BaseApplication.getApplication(), bookId, bookChapterList);
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookSource(String bookSource) {
        this.bookSource = bookSource;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterOrder(String chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public void setChapterPos(int chapterPos) {
        this.chapterPos = chapterPos;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDefaultSource(boolean defaultSource) {
        isDefaultSource = defaultSource;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setEdite(boolean edite) {
        isEdite = edite;
    }

    public void setEndPosition(int end) {
        this.end = end;
    }

    public void setFromSD(boolean fromSD) {
        isFromSD = fromSD;
    }

    public void setId(String beanId) {
        this.beanId = beanId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public void setStartPosition(int start) {
        this.start = start;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints the raw JSON string and the whole bookChapterList through each element's own
        // toString, so the output can be very long for books with many chapters.
        return "ReadRecordBean{" +
                "beanId='" + beanId + '\'' +
                ", bookId='" + bookId + '\'' +
                ", chapterId='" + chapterId + '\'' +
                ", name='" + name + '\'' +
                ", chapter='" + chapter + '\'' +
                ", url='" + url + '\'' +
                ", chapterOrder='" + chapterOrder + '\'' +
                ", added=" + added +
                ", isChecked=" + isChecked +
                ", isEdite=" + isEdite +
                ", isFromSD=" + isFromSD +
                ", chapterCount=" + chapterCount +
                ", delete=" + delete +
                ", start=" + start +
                ", end=" + end +
                ", read_num=" + read_num +
                ", chapterPos=" + chapterPos +
                ", pagePos=" + pagePos +
                ", isDefaultSource=" + isDefaultSource +
                ", bookSource='" + bookSource + '\'' +
                ", bookChapterString='" + bookChapterString + '\'' +
                ", bookChapterList=" + bookChapterList +
                '}';
    }
}
