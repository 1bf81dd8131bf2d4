/*
 * Describes one entry of a chapter list: an id, a title, a link and a flag. When Gson reads it
 * from JSON, the id and title come from the keys "id" and "catalog" through SerializedName.
 */
package com.telriza.zhuishu.request.mode;

import com.google.gson.annotations.SerializedName;

public class ChapterItemBean {

    @SerializedName("id")//章节id
    public String chapterId;
    @SerializedName("catalog")//章节名
    public String chapterName;
    /**
     * chapterLink and isOther carry no SerializedName, unlike the two fields above.
     */
    public String chapterLink;//章节地址
    public boolean isOther;//是否是来源其他地址章节


    /**
     * This is the only constructor and it sets all four values. Gson can still build instances
     * without a no-argument constructor, and then any field missing from the JSON stays at its
     * default.
     */
    public ChapterItemBean(String chapterId, String chapterName, String chapterLink, boolean isOther) {
        this.isOther = isOther;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.chapterLink = chapterLink;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterLink() {
        return chapterLink;
    }

    public String getChapterName() {
        return chapterName;
    }

    public boolean isOther() {
        return isOther;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterLink(String chapterLink) {
        this.chapterLink = chapterLink;
    }


    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    /**
     * setOther and isOther() follow JavaBean naming for a boolean property called other, while the
     * field itself is named isOther.
     */
    public void setOther(boolean other) {
        isOther = other;
    }


    @Override
    public String toString() {
        // Only chapterId and chapterName are printed; chapterLink and isOther are left out.
        return "ChapterItemBean{" +
                "chapterId='" + chapterId + '\'' +
                ", chapterName='" + chapterName + '\'' +
                '}';
    }
}
