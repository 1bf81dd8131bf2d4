/*
 * Book detail model whose chapter list is filled lazily from the app cache. getBookChapters
 * returns the stored list; when none is set, it asks AppCacheManager for the table of contents
 * cached under this book's id, using the application object from BaseApplication. setBookChapters
 * stores a supplied list and stamps each chapter with this book's id, so bookId should be set
 * before chapters are attached. The remaining members are plain public fields with getters and
 * setters, and evalute holds the rating figures in a BookMoodsBean.
 */
package com.telriza.zhuishu.request.mode;

import com.telriza.zhuishu.base.BaseApplication;
import com.telriza.zhuishu.utils.AppCacheManager;

import java.util.List;

public class BookDetailBean {
    public String bookId;
    public String bookZid;
    public String name;
    public String author;
    public String intro;
    public String keywords;
    public long wordNum;
    public String coverImg;
    public String lastUpdateTime;
    public String title;
    public String bookListId;
    public String number;
    public String finish;
    public String lastChapter;
    /**
     * Rating data; stays null unless set, and getEvalute returns it as is.
     */
    public BookMoodsBean evalute;
    public boolean isLocal;
    public String updateTime;
    public String localPath;
    public boolean serviceSource;
    public boolean isCheck;
    /**
     * Null means not yet loaded; getBookChapters fills it on first use and setBookChapters
     * replaces it.
     */
    public List<BookChapterBean> bookChapterList;
    /**
     * An int here, while the LitePal models in this package use a long id.
     */
    public int id;

    /**
     * Private loader behind getBookChapters. It reads the cache with the current getBookId value,
     * so a null or changed bookId looks up a different entry.
     */
    private List<BookChapterBean> getBookChapterList() {
        return AppCacheManager.getInstance().getTocList(BaseApplication.getApplication(), getBookId());
    }

    public String getAuthor() {
        return author;
    }

    public List<BookChapterBean> getBookChapters() {
        // Only a null field triggers the cache lookup, so an empty list set earlier is returned as
        // is. If the cache returns null, the lookup runs again on the next call.
        if (bookChapterList == null) {
            bookChapterList = getBookChapterList();
        }
        return bookChapterList;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookListId() {
        return bookListId;
    }

    public String getBookZid() {
        return bookZid;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public BookMoodsBean getEvalute() {
        return evalute;
    }

    public String getFinish() {
        return finish;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getWordNum() {
        return wordNum;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isServiceSource() {
        return serviceSource;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * The passed list is kept by reference and its chapter objects are changed in place, so the
     * caller's list sees the new ids. For example, with bookId 42, three chapters with any bookId
     * all end up with 42. A null list clears the field, and the next getBookChapters call then
     * loads from the cache.
     */
    public void setBookChapters(List<BookChapterBean> bookChapters) {
        this.bookChapterList = bookChapters;
        if (bookChapterList != null) {
            for (BookChapterBean chapterBean : bookChapterList) {
                chapterBean.setBookId(getBookId());
            }
        }
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookListId(String bookListId) {
        this.bookListId = bookListId;
    }

    public void setBookZid(String bookZid) {
        this.bookZid = bookZid;
    }

    public void setCheck(boolean aCheck) {
        isCheck = aCheck;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setEvalute(BookMoodsBean evalute) {
        this.evalute = evalute;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setServiceSource(boolean serviceSource) {
        this.serviceSource = serviceSource;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWordNum(long wordNum) {
        this.wordNum = wordNum;
    }

    /**
     * Prints bookChapterList from the field directly, so it never triggers the cache load; an
     * unloaded list prints as null.
     */
    @Override
    public String toString() {
        return "BookDetailBean{" +
                "isCheck=" + isCheck +
                ", bookZid='" + bookZid + '\'' +
                ", lastChapter='" + lastChapter + '\'' +
                ", id=" + id +
                ", bookId='" + bookId + '\'' +
                ", name='" + name + '\'' +
                ", author='" + author + '\'' +
                ", intro='" + intro + '\'' +
                ", keywords='" + keywords + '\'' +
                ", wordNum=" + wordNum +
                ", coverImg='" + coverImg + '\'' +
                ", lastUpdateTime='" + lastUpdateTime + '\'' +
                ", title='" + title + '\'' +
                ", bookListId='" + bookListId + '\'' +
                ", number='" + number + '\'' +
                ", finish='" + finish + '\'' +
                ", evalute=" + evalute +
                ", isLocal=" + isLocal +
                ", updateTime='" + updateTime + '\'' +
                ", localPath='" + localPath + '\'' +
                ", serviceSource=" + serviceSource +
                ", bookChapterList=" + bookChapterList +
                '}';
    }
}
