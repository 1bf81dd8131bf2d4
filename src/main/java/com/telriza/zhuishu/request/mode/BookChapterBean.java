/*
 * Describes one chapter entry of a book's table of contents by id, title, link and owning book id.
 * Being Serializable, instances can travel inside Serializable wrappers such as BookMixAToc.
 */
package com.telriza.zhuishu.request.mode;

import java.io.Serializable;

public class BookChapterBean implements Serializable {
    public String chapterId;
    public String title;
    /**
     * BookDetailBean.setBookChapters overwrites this with the owning book's id for every chapter
     * in the list it receives.
     */
    public String bookId;
    public String link;

    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "BookChapterBean{" +
                "chapterId='" + chapterId + '\'' +
                ", title='" + title + '\'' +
                ", link='" + link + '\'' +
                ", bookId='" + bookId + '\'' +
                '}';
    }
}
