/*
 * Book-details mode: forwards the book id to the api object from RequestManager.getInstance() and
 * returns its Observable unchanged, with no threading or mapping here.
 */
package com.telriza.zhuishu.request.mvp.mode;

import io.reactivex.Observable;

import com.telriza.zhuishu.request.base.RequestManager;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.request.mvp.concrat.BookDetailsConcrat;

public class BookDetailsMode implements BookDetailsConcrat.mode {

    @Override
    public Observable<BaseObjcet<BookDetailsBean>> getBookInfo(String bookId) {
        return RequestManager.getInstance().getApi.getBookInfo(bookId);
    }
}
