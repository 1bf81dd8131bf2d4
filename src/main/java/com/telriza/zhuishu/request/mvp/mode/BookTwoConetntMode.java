/*
 * Mode for book sources: passes the book id to the api's getBookSource and returns that Observable
 * as is.
 */
package com.telriza.zhuishu.request.mvp.mode;

import io.reactivex.Observable;

import com.telriza.zhuishu.request.base.RequestManager;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.BookSourceBean;
import com.telriza.zhuishu.request.mvp.concrat.BookTwoContentConcrat;

import java.util.List;

public class BookTwoConetntMode implements BookTwoContentConcrat.mode {

    @Override
    public Observable<BaseObjcet<List<BookSourceBean>>> getBookSource(String bookId) {
        // The RequestManager instance is looked up on each call rather than stored in a field.
        return RequestManager.getInstance().getApi.getBookSource(bookId);
    }
}
