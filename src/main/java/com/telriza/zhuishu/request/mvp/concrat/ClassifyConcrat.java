package com.telriza.zhuishu.request.mvp.concrat;

import c.a.g_2;

import com.telriza.zhuishu.base.mvp.BaseView;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.ClassifyBean;

import java.util.List;

/**
 * classify大类
 */
public interface ClassifyConcrat {

    interface view extends BaseView {
        void onSuccess(List<ClassifyBean> data);
    }

    /**
     * The persenter takes the same type string the mode needs; the view gets the list without the
     * BaseObjcet wrapper.
     */
    interface persenter {
        void getCategory(String type);
    }

    interface mode {

        g_2<BaseObjcet<List<ClassifyBean>>> getCategory(String type);
    }
}
