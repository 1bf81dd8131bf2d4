/*
 * Chapter-count mode: sends the book id to the api and returns its Observable, whose payload is
 * the count as a String, not a number.
 */
package com.telriza.zhuishu.request.mvp.mode;

import io.reactivex.Observable;

import com.telriza.zhuishu.request.base.RequestManager;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mvp.concrat.BookrackOtherConcrat;

public class BookrackOtherMode implements BookrackOtherConcrat.mode {

    @Override
    public Observable<BaseObjcet<String>> getChapterCount(String bookId) {
        return RequestManager.getInstance().getApi.getChapterCount(bookId);
    }
}
