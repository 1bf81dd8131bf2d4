/*
 * Carries one chapter's id, title and text as three public String fields with plain accessors. It
 * extends nothing and is not Serializable.
 */
package com.telriza.zhuishu.request.mode;

public class ChapterContentBean {
    public String chapterId;
    public String chapterName;
    public String chapterContent;


    public String getChapterContent() {
        return chapterContent;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterContent(String chapterContent) {
        this.chapterContent = chapterContent;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    @Override
    public String toString() {
        // The full chapterContent text is concatenated in, so the output grows with the chapter's
        // length.
        return "ChapterContentBean{" +
                "chapterId='" + chapterId + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", chapterContent='" + chapterContent + '\'' +
                '}';
    }
}
