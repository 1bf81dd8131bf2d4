package com.telriza.zhuishu.request.mvp.mode;

import io.reactivex.Observable;

import com.telriza.zhuishu.request.base.RequestManager;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.ClassifyDetailsBean;
import com.telriza.zhuishu.request.mvp.concrat.ClassifyDetailsConcrat;

public class ClassifyDetailsMode implements ClassifyDetailsConcrat.mode {

    @Override
    public Observable<BaseObjcet<ClassifyDetailsBean>> getListBookInfo(String type, String duration, String start, String limit) {
        // start and limit are passed as strings exactly as received.
        return RequestManager.getInstance().getApi.getListBookInfo(type, duration, start, limit);
    }

    @Override
    public Observable<BaseObjcet<ClassifyDetailsBean>> getCategoryBookInfo(String type, String major, String minor, String sort, String page) {
        // Argument order type, major, minor, sort, page must match the api method, since all are
        // strings and a swap would still compile.
        return RequestManager.getInstance().getApi.getCategoryBookInfo(type, major, minor, sort, page);
    }
}
