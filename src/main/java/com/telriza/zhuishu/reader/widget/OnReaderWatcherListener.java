package com.telriza.zhuishu.reader.widget;

/**
 * @ Description: 阅读进度与章节下载的监听
 * The download callbacks concern the chapter the reader is waiting for (the one to show), not the
 * chapters fetched ahead. onChapterChanged comes before onPageChanged when a chapter is shown.
 */
public interface OnReaderWatcherListener {

    void onChapterDownloadStart(int chapterIndex);

    void onChapterDownloadSuccess(int chapterIndex);

    void onChapterDownloadError(int chapterIndex);

    void onChapterChanged(int chapterIndex, int pageSum);

    void onPageChanged(int pageIndex);
}
