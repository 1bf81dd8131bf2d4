package com.telriza.zhuishu.request.mvp.mode;

import c.a.g_2;

import com.telriza.zhuishu.request.base.RequestManager;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.BookChapterBean;
import com.telriza.zhuishu.request.mvp.concrat.BookDirectoryConcrat;

import java.util.List;

/**
 * Both methods call separate api methods with the same bookId; the result type is identical, so
 * callers can use either.
 */
public class BookDirectoryMode implements BookDirectoryConcrat.mode {

    @Override
    public g_2<BaseObjcet<List<BookChapterBean>>> getBookDirectory(String bookId) {
        return RequestManager.getInstance().getApi.getBookDirectory(bookId);
    }

    @Override
    public g_2<BaseObjcet<List<BookChapterBean>>> getBookOtherDirectory(String bookId) {
        return RequestManager.getInstance().getApi.getBookOtherDirectory(bookId);
    }
}
