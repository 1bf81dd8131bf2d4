package com.telriza.zhuishu.reader.widget;

import com.telriza.zhuishu.reader.TurnStatus;

/**
 * @ Description: ReaderView 翻页回调
 * Called by ReaderView when the user turns a page by swipe or tap. The turn is shown only when
 * LOAD_SUCCESS comes back; NO_NEXT_CHAPTER / NO_PREV_CHAPTER mark the ends of the book.
 */
public interface PageChangedCallback {

    TurnStatus toNextPage();

    TurnStatus toPrevPage();
}
