/*
 * Book-details contract: a book id passes from persenter to mode, whose Observable wraps a
 * BookDetailsBean that reaches the view's onBookInfoSuccess.
 */
package com.telriza.zhuishu.request.mvp.concrat;

import io.reactivex.Observable;

import com.telriza.zhuishu.base.mvp.BaseView;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.BookDetailsBean;

public interface BookDetailsConcrat {

    interface view extends BaseView {
        /**
         * The bean arrives without its BaseObjcet wrapper, unlike in mode.
         */
        void onBookInfoSuccess(BookDetailsBean data);
    }

    interface persenter {

        void getBookInfo(String bookId);
    }

    interface mode {

        Observable<BaseObjcet<BookDetailsBean>> getBookInfo(String bookId);
    }
}
