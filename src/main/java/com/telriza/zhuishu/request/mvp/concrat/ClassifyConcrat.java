/*
 * Category contract: a type string goes from persenter to mode, and the ClassifyBean list it
 * fetches reaches the view's onSuccess.
 */
package com.telriza.zhuishu.request.mvp.concrat;

import io.reactivex.Observable;

import com.telriza.zhuishu.base.mvp.BaseView;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.ClassifyBean;

import java.util.List;

/**
 * classify大类
 */
public interface ClassifyConcrat {

    interface view extends BaseView {
        /**
         * The list arrives without its BaseObjcet wrapper.
         */
        void onSuccess(List<ClassifyBean> data);
    }

    interface persenter {
        void getCategory(String type);
    }

    interface mode {

        Observable<BaseObjcet<List<ClassifyBean>>> getCategory(String type);
    }
}
