package com.telriza.zhuishu.request.mvp.concrat;

import io.reactivex.Observable;

import com.telriza.zhuishu.base.mvp.BaseView;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.ClassifyDetailsBean;

public interface ClassifyDetailsConcrat {

    interface view extends BaseView {
        void onSuccess(ClassifyDetailsBean data, int skip);
    }

    interface persenter {

        /**
         * Persenter methods take isRefresh, while mode needs start and limit, or sort and page, so
         * paging is computed in the persenter.
         */
        void getListBookInfo(String type, String duration, boolean isRefresh);

        void getCategoryBookInfo(String type, String major, String minor, boolean isRefresh);
    }

    interface mode {

        /**
         * This call pages with start and limit, while getCategoryBookInfo uses sort and page.
         */
        Observable<BaseObjcet<ClassifyDetailsBean>> getListBookInfo(String type, String duration, String start, String limit);

        /**
         * 根据分类id获取该分类下的书籍信息（一级分类）,two(二级分类)同理
         */
        Observable<BaseObjcet<ClassifyDetailsBean>> getCategoryBookInfo(String type, String major, String minor, String sort, String page);
    }
}
