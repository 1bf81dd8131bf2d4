package com.telriza.zhuishu.reader.widget;

/**
 * @ Description: 当前阅读位置
 * All indexes are 0-based. charIndex is the offset of the shown page's first character in the
 * chapter text, so the position survives a new pagination (text size, line space, view size).
 * pageSum is 0 while the chapter's text is not loaded yet.
 */
public class ReaderResolve {

    public int chapterIndex;
    public int chapterSum;
    public int pageIndex;
    public int pageSum;
    public int charIndex;

    public int getChapterIndex() {
        return chapterIndex;
    }

    public int getChapterSum() {
        return chapterSum;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSum() {
        return pageSum;
    }

    public int getCharIndex() {
        return charIndex;
    }

}
