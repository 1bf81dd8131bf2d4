/*
 * Chapter-count contract: the persenter takes a bean and a position, but mode needs only the book
 * id and returns the count as a String.
 */
package com.telriza.zhuishu.request.mvp.concrat;

import io.reactivex.Observable;

import com.telriza.zhuishu.base.mvp.BaseView;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.BookDetailsBean;

public interface BookrackOtherConcrat {

    interface view extends BaseView {
        /**
         * The bean and position are handed back with the count so the view can match it to its
         * item.
         */
        void onChapterCountSuccess(String chapterCount, BookDetailsBean bookDetailsBean, int position);
    }

    interface persenter {

        void getChapterCount(BookDetailsBean bookDetailsBean, int position);
    }

    interface mode {

        Observable<BaseObjcet<String>> getChapterCount(String bookId);
    }
}
