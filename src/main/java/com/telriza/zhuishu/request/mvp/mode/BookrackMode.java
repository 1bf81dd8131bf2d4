/*
 * Bookrack mode: both methods fetch a BookDetailsBean list from RequestManager's api, one sending
 * a book-id string, the other nothing, and return the Observable unchanged.
 */
package com.telriza.zhuishu.request.mvp.mode;

import io.reactivex.Observable;

import com.telriza.zhuishu.request.base.RequestManager;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.request.mvp.concrat.BookrackConcrat;

import java.util.List;

public class BookrackMode implements BookrackConcrat.mode {

    @Override
    public Observable<BaseObjcet<List<BookDetailsBean>>> updateBookrack(String bookIds) {
        // bookIds is passed on as one string, unparsed.
        return RequestManager.getInstance().getApi.updateBookrack(bookIds);
    }

    @Override
    public Observable<BaseObjcet<List<BookDetailsBean>>> getDefaultBookrack() {
        return RequestManager.getInstance().getApi.getDefaultBookrack();
    }
}
