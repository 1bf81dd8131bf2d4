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
         * Both search callbacks pass the page number alongside the data.
         */
        void getSearch(ClassifyDetailsBean data, int pageNum);

        void onSearchNameSuccess(ClassifyDetailsBean data, int pageNum);

        void onHotSearchSuccess(List<OtherSearchBean> data);
    }

    interface persenter {

        /**
         * Persenter methods take only isRefresh, while mode also needs pageNum and pageSize as
         * strings; the persenter must build these.
         */
        void getSearch(String query, boolean isRefresh);

        void getSearchName(String name, boolean isRefresh);

        void getHotSearch();
    }

    interface mode {

        Observable<BaseObjcet<ClassifyDetailsBean>> getSearch(String query, String pageNum, String pageSize);
        Observable<BaseObjcet<ClassifyDetailsBean>> getSearchName(String name, String pageNum, String pageSize);

        Observable<BaseObjcet<List<OtherSearchBean>>> getHotSearch();
    }
}
