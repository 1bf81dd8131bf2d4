package com.telriza.zhuishu.request.mvp.mode;

import io.reactivex.Observable;

import com.telriza.zhuishu.request.base.RequestManager;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.BookChapterBean;
import com.telriza.zhuishu.request.mvp.concrat.BookDirectoryConcrat;

import java.util.List;

/**
 * Both methods call separate api methods, one with a book id, the other with a source id; the
 * result type is identical, so callers can use either.
 */
public class BookDirectoryMode implements BookDirectoryConcrat.mode {

    @Override
    public Observable<BaseObjcet<List<BookChapterBean>>> getBookDirectory(String bookId) {
        return RequestManager.getInstance().getApi.getBookDirectory(bookId);
    }

    @Override
    public Observable<BaseObjcet<List<BookChapterBean>>> getBookOtherDirectory(String sourceId) {
        return RequestManager.getInstance().getApi.getBookOtherDirectory(sourceId);
    }
}
