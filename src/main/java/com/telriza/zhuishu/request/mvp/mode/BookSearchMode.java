package com.telriza.zhuishu.request.mvp.mode;

import io.reactivex.Observable;

import com.telriza.zhuishu.request.base.RequestManager;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.ClassifyDetailsBean;
import com.telriza.zhuishu.request.mode.OtherSearchBean;
import com.telriza.zhuishu.request.mvp.concrat.BookSearchConcrat;

import java.util.List;

public class BookSearchMode implements BookSearchConcrat.mode {

    @Override
    public Observable<BaseObjcet<ClassifyDetailsBean>> getSearch(String query, String pageNum, String pageSize) {
        // All three arguments are strings in the same position as the api method; swapping pageNum
        // and pageSize still compiles, so keep the order.
        return RequestManager.getInstance().getApi.getSearch(query, pageNum, pageSize);
    }

    @Override
    public Observable<BaseObjcet<ClassifyDetailsBean>> getSearchName(String name, String pageNum, String pageSize) {
        // Mirrors getSearch but calls a different api method with the name.
        return RequestManager.getInstance().getApi.getSearchName(name, pageNum, pageSize);
    }

    @Override
    public Observable<BaseObjcet<List<OtherSearchBean>>> getHotSearch() {
        return RequestManager.getInstance().getApi.getHotSearch();
    }
}
