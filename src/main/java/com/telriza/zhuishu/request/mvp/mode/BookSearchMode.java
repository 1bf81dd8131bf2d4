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
    public Observable<BaseObjcet<ClassifyDetailsBean>> getSearch(String query, String sort, String page) {
        // All three arguments are strings in the same position as the api method; swapping sort
        // and page still compiles, so keep the order.
        return RequestManager.getInstance().getApi.getSearch(query, sort, page);
    }

    @Override
    public Observable<BaseObjcet<ClassifyDetailsBean>> getSearchName(String named, String sort, String page) {
        // Mirrors getSearch but calls a different api method with the name.
        return RequestManager.getInstance().getApi.getSearchName(named, sort, page);
    }

    @Override
    public Observable<BaseObjcet<List<OtherSearchBean>>> getHotSearch() {
        return RequestManager.getInstance().getApi.getHotSearch();
    }
}
