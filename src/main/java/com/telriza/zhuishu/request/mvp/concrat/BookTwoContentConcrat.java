/*
 * Book-source contract: a book id goes through persenter and mode, and the BookSourceBean list
 * fetched reaches the view's onBookSource.
 */
package com.telriza.zhuishu.request.mvp.concrat;

import io.reactivex.Observable;

import com.telriza.zhuishu.base.mvp.BaseView;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.BookSourceBean;

import java.util.List;

public interface BookTwoContentConcrat {

    interface view extends BaseView {
        /**
         * The list arrives without its BaseObjcet wrapper, so the persenter unwraps it before
         * calling this.
         */
        void onBookSource(List<BookSourceBean> data);
    }

    interface persenter {

        void getBookSource(String bookId);
    }

    interface mode {

        Observable<BaseObjcet<List<BookSourceBean>>> getBookSource(String bookId);
    }
}
