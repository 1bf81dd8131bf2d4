package com.telriza.zhuishu.request.mvp.mode;

import io.reactivex.Observable;

import com.telriza.zhuishu.request.base.RequestManager;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.ClassifyDetailsBean;
import com.telriza.zhuishu.request.mvp.concrat.ClassifyDetailsConcrat;

public class ClassifyDetailsMode implements ClassifyDetailsConcrat.mode {

    @Override
    public Observable<BaseObjcet<ClassifyDetailsBean>> getListBookInfo(String type, String gender, String pageNum, String pageSize) {
        // pageNum and pageSize are passed as strings exactly as received.
        return RequestManager.getInstance().getApi.getListBookInfo(type, gender, pageNum, pageSize);
    }

    @Override
    public Observable<BaseObjcet<ClassifyDetailsBean>> getCategoryBookInfo(String type, String gender, String pageNum, String pageSize, String categoryNum) {
        // Argument order type, gender, pageNum, pageSize, categoryNum must match the api method,
        // since all are strings and a swap would still compile.
        return RequestManager.getInstance().getApi.getCategoryBookInfo(type, gender, pageNum, pageSize, categoryNum);
    }
}
