/*
 * Paged book-list contract: getListBookInfo and getCategoryBookInfo both yield a
 * ClassifyDetailsBean, which the view receives together with its page number.
 */
package com.telriza.zhuishu.request.mvp.concrat;

import io.reactivex.Observable;

import com.telriza.zhuishu.base.mvp.BaseView;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.ClassifyDetailsBean;

public interface ClassifyDetailsConcrat {

    interface view extends BaseView {
        /**
         * pageNum comes back with the data so the view knows which page this result fills.
         */
        void onSuccess(ClassifyDetailsBean data, int pageNum);
    }

    interface persenter {

        /**
         * Persenter methods take isRefresh, while mode needs pageNum and pageSize, so paging is
         * computed in the persenter.
         */
        void getListBookInfo(String type, String gender, boolean isRefresh);

        /**
         * categoryNum follows gender here, but in the mode call it goes last, after pageSize, so
         * the persenter must reorder the arguments.
         */
        void getCategoryBookInfo(String type, String gender, String categoryNum, boolean isRefresh);
    }

    interface mode {

        Observable<BaseObjcet<ClassifyDetailsBean>> getListBookInfo(String type, String gender, String pageNum, String pageSize);

        /**
         * 根据分类id获取该分类下的书籍信息（一级分类）,two(二级分类)同理
         */
        Observable<BaseObjcet<ClassifyDetailsBean>> getCategoryBookInfo(String type, String gender, String pageNum, String pageSize, String categoryNum);
    }
}
