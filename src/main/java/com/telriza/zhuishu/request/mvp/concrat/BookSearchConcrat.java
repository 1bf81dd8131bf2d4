package com.telriza.zhuishu.request.mvp.concrat;

import io.reactivex.Observable;

import com.telriza.zhuishu.base.mvp.BaseView;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.ClassifyDetailsBean;
import com.telriza.zhuishu.request.mode.OtherSearchBean;

import java.util.List;

public interface BookSearchConcrat {

    interface view extends BaseView {
        /**
         * Both search callbacks pass skip alongside the data.
         */
        void getSearch(ClassifyDetailsBean data, int skip);

        void onSearchNameSuccess(ClassifyDetailsBean data, int skip);

        void onHotSearchSuccess(List<OtherSearchBean> data);
    }

    interface persenter {

        /**
         * Persenter methods take only isRefresh, while mode also needs sort and page as strings;
         * the persenter must build these.
         */
        void getSearch(String query, boolean isRefresh);

        void getSearchName(String name, boolean isRefresh);

        void getHotSearch();
    }

    interface mode {

        Observable<BaseObjcet<ClassifyDetailsBean>> getSearch(String query, String sort, String page);
        Observable<BaseObjcet<ClassifyDetailsBean>> getSearchName(String named, String sort, String page);

        Observable<BaseObjcet<List<OtherSearchBean>>> getHotSearch();
    }
}
