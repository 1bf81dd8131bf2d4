package com.telriza.zhuishu.request.mvp.mode;

import c.a.g_2;

import com.telriza.zhuishu.request.base.RequestManager;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.request.mvp.concrat.BookDetailsConcrat;

public class BookDetailsMode implements BookDetailsConcrat.mode {

    @Override
    public g_2<BaseObjcet<BookDetailsBean>> getBookInfo(String bookId) {
        // Looks up the shared RequestManager instance on every call rather than holding a
        // reference.
        return RequestManager.getInstance().getApi.getBookInfo(bookId);
    }
}
