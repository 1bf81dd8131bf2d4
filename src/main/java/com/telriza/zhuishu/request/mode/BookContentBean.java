/*
 * Carries the text of one chapter, tied to its book and chapter by id strings, with plain getters
 * and setters.
 */
package com.telriza.zhuishu.request.mode;

public class BookContentBean {
    public String bookId;
    public String chapterId;
    public String content;

    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getContent() {
        return content;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The whole content string is embedded in the output, so for a long chapter the result is as
     * long as the chapter text.
     */
    @Override
    public String toString() {
        return "BookContentBean{" +
                "bookId='" + bookId + '\'' +
                ", chapterId='" + chapterId + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
