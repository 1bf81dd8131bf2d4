package com.telriza.zhuishu.request.mvp.concrat;

import io.reactivex.Observable;

import com.telriza.zhuishu.base.mvp.BaseView;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.BookChapterBean;

import java.util.List;

public interface BookDirectoryConcrat {

    interface view extends BaseView {
        /**
         * The id asked for (the book's, or the source's when isOther) is handed back with the
         * chapters, so the view can tell which list they are.
         */
        void onBookDirectorySuccess(List<BookChapterBean> chapters, String bookId, boolean isOther);
    }

    interface persenter {

        void getBookDirectory(String bookId);

        /**
         * Both directory calls return the same chapter list type, so the view handles either
         * through one callback.
         */
        void getBookOtherDirectory(String sourceId);
    }

    interface mode {

        Observable<BaseObjcet<List<BookChapterBean>>> getBookDirectory(String bookId);

        Observable<BaseObjcet<List<BookChapterBean>>> getBookOtherDirectory(String sourceId);
    }
}
