package com.telriza.zhuishu.request.mvp.concrat;

import c.a.g_2;

import com.telriza.zhuishu.base.mvp.BaseView;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.BookChapterBean;

import java.util.List;

public interface BookDirectoryConcrat {

    interface view extends BaseView {
        /**
         * bookId is handed back with the chapters, so the view can tell which book the list
         * belongs to.
         */
        void onBookDirectorySuccess(List<BookChapterBean> chapters, String bookId, boolean isCache);
    }

    interface persenter {

        void getBookDirectory(String bookId);

        /**
         * Both directory calls take a bookId and return the same chapter list type, so the view
         * handles either through one callback.
         */
        void getBookOtherDirectory(String bookId);
    }

    interface mode {

        g_2<BaseObjcet<List<BookChapterBean>>> getBookDirectory(String bookId);

        g_2<BaseObjcet<List<BookChapterBean>>> getBookOtherDirectory(String bookId);
    }
}
