/*
 * Category mode: forwards the type string to the api's getCategory and returns the Observable of a
 * ClassifyBean list unchanged.
 */
package com.telriza.zhuishu.request.mvp.mode;

import io.reactivex.Observable;

import com.telriza.zhuishu.request.base.RequestManager;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.ClassifyBean;
import com.telriza.zhuishu.request.mvp.concrat.ClassifyConcrat;

import java.util.List;

/**
 * classify大类Mode
 */
public class ClassifyMode implements ClassifyConcrat.mode {

    @Override
    public Observable<BaseObjcet<List<ClassifyBean>>> getCategory(String type) {
        // RequestManager.getInstance() is called per request, so no api reference is held here.
        return RequestManager.getInstance().getApi.getCategory(type);
    }
}
