/*
 * Bookrack contract: updateBookrack sends a book-id string, getDefaultBookrack sends nothing, and
 * both yield a BookDetailsBean list.
 */
package com.telriza.zhuishu.request.mvp.concrat;

import io.reactivex.Observable;

import com.telriza.zhuishu.base.mvp.BaseView;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.BookDetailsBean;

import java.util.List;

public interface BookrackConcrat {

    interface view extends BaseView {
        /**
         * The two results share one list type, so separate callbacks are what let the view tell
         * them apart.
         */
        void onUpdateBookrackSuccess(List<BookDetailsBean> data);

        void onDefaultBookrackSuccess(List<BookDetailsBean> data);
    }

    interface persenter {

        void updateBookrack(String bookIds);

        void getDefaultBookrack();
    }

    interface mode {

        Observable<BaseObjcet<List<BookDetailsBean>>> updateBookrack(String bookIds);

        Observable<BaseObjcet<List<BookDetailsBean>>> getDefaultBookrack();
    }
}
