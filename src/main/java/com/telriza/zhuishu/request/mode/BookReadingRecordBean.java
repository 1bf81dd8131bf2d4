/*
 * LitePal-storable reading position for a book, extending LitePalSupport. It holds the book id, a
 * cache key, a chapter index and name, the chapter total, page and character positions, a reading
 * number and a chapter progress text. All fields are public with plain getters and setters, so
 * callers can write them directly without any check.
 */
package com.telriza.zhuishu.request.mode;

import org.litepal.crud.LitePalSupport;

/**
 * 阅读记录
 */
public class BookReadingRecordBean extends LitePalSupport {

    public String bookId;
    public String cacheKey;
    public  int reading ;
    public  int  chapterSum;
    /**
     * pageIndex and charIndex are strings while chapterIndex and chapterSum are ints, so numeric
     * use of the first two needs parsing and can fail on non-numeric text.
     */
    public  String pageIndex;
    public  String charIndex;
    public  int  chapterIndex;
    public  String chapterName;
    /**
     * Progress is kept as free text with no format enforced here.
     */
    public  String readChapterProgress;


    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public int getReading() {
        return reading;
    }

    public void setReading(int reading) {
        this.reading = reading;
    }

    public int getChapterSum() {
        return chapterSum;
    }

    public void setChapterSum(int chapterSum) {
        this.chapterSum = chapterSum;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getCharIndex() {
        return charIndex;
    }

    public void setCharIndex(String charIndex) {
        this.charIndex = charIndex;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getReadChapterProgress() {
        return readChapterProgress;
    }

    public void setReadChapterProgress(String readChapterProgress) {
        this.readChapterProgress = readChapterProgress;
    }

    /**
     * Every field is listed, with string fields in quotes, so a null string prints as 'null'
     * between quotes.
     */
    @Override
    public String toString() {
        return "BookReadingRecordBean{" +
                "bookId='" + bookId + '\'' +
                ", cacheKey='" + cacheKey + '\'' +
                ", reading=" + reading +
                ", chapterSum=" + chapterSum +
                ", pageIndex='" + pageIndex + '\'' +
                ", charIndex='" + charIndex + '\'' +
                ", chapterIndex=" + chapterIndex +
                ", chapterName='" + chapterName + '\'' +
                ", readChapterProgress='" + readChapterProgress + '\'' +
                '}';
    }
}
