/*
 * Book record for a shelf entry that LitePal can store, since it extends LitePalSupport, and that
 * implements Serializable so it can be passed between components. Its field set matches
 * BookDetailsBean field for field. Every field is public with a plain getter and setter and no
 * checks. Values such as word count, score and reading number are kept as strings exactly as
 * received.
 */
package com.telriza.zhuishu.request.mode;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class BookDefaultBookrackMode extends LitePalSupport implements Serializable {

    public String intro;
    public String bookId;
    public String bookZid;
    public String author;
    public String finish;
    public String name;
    public String coverImg;
    public String lastChapter;
    public String wordCount;
    public String score;
    public String readingNum;
    public boolean isCheck;
    /**
     * Declared as long, like BookDetailsBean.id but unlike BookDetailBean.id, which is an int.
     */
    public  long id;
    public boolean isDefault;
    /**
     * Starts as the text 0/0 rather than null, so a new record shows a two-part count with a slash
     * before any progress is written. setReadCount replaces the whole string, and nothing here
     * parses or checks its parts.
     */
    public String readCount="0/0";
    public String chapterNum;
    /**
     * Held as a long number, while BookDetailBean keeps its update time as a string, so moving a
     * value between them needs a conversion.
     */
    public  long updateTime;
    public boolean isAddBook;

    public boolean isAddBook() {
        return isAddBook;
    }

    public void setAddBook(boolean addBook) {
        isAddBook = addBook;
    }

    public String getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(String chapterNum) {
        this.chapterNum = chapterNum;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookZid() {
        return bookZid;
    }

    public void setBookZid(String bookZid) {
        this.bookZid = bookZid;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getWordCount() {
        return wordCount;
    }

    public void setWordCount(String wordCount) {
        this.wordCount = wordCount;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getReadingNum() {
        return readingNum;
    }

    public void setReadingNum(String readingNum) {
        this.readingNum = readingNum;
    }

    /**
     * The text opens with the label BookDetailsBean, the same label that class prints, and leaves
     * out chapterNum. A log line alone therefore does not show which of the two classes produced
     * it, or the chapter count.
     */
    @Override
    public String toString() {
        return "BookDetailsBean{" +
                "isCheck=" + isCheck +
                ", readCount='" + readCount + '\'' +
                ", isDefault=" + isDefault +
                ", updateTime='" + updateTime + '\'' +
                ", id=" + id +
                ", bookId='" + bookId + '\'' +
                ", bookZid='" + bookZid + '\'' +
                ", intro='" + intro + '\'' +
                ", author='" + author + '\'' +
                ", name='" + name + '\'' +
                ", coverImg='" + coverImg + '\'' +
                ", finish='" + finish + '\'' +
                ", lastChapter='" + lastChapter + '\'' +
                ", wordCount='" + wordCount + '\'' +
                ", score='" + score + '\'' +
                ", readingNum='" + readingNum + '\'' +
                ", isAddBook=" + isAddBook +
                '}';
    }
}
