/*
 * Fetches the category list for a given type through ClassifyMode and passes it to the attached
 * view, showing loading before the request and hiding it in every callback. Only the scheduler
 * transformer is applied here; unlike the other presenters shown, it adds no lifecycle binding.
 */
package com.telriza.zhuishu.request.mvp.persenter;

import com.blankj.utilcode.util.LogUtils;

import com.telriza.zhuishu.base.mvp.BasePresenter;
import com.telriza.zhuishu.request.base.RequestSubscribe;
import com.telriza.zhuishu.request.base.RxThreadUtil;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.ClassifyBean;
import com.telriza.zhuishu.request.mvp.concrat.ClassifyConcrat;
import com.telriza.zhuishu.request.mvp.mode.ClassifyMode;

import java.util.List;

public class ClassifyPersenter extends BasePresenter<ClassifyConcrat.view> implements ClassifyConcrat.persenter {

    public ClassifyMode mode = null;
    public ClassifyPersenter() {
        mode =  new ClassifyMode();
    }

    @Override
    public void getCategory(String type) {
        // Logging happens before the attach check, so the type is logged even when no view is
        // attached.
        LogUtils.e(type);
        if(!isViewAttached()){
            return;
        }

        mView.showLoading("");
        mode.getCategory(type).compose(RxThreadUtil.rxObservableSchedulerHelper()).subscribe(new RequestSubscribe<BaseObjcet<List<ClassifyBean>>>() {
            @Override
            public void onRequestSuccess(BaseObjcet<List<ClassifyBean>> listBaseObjcet) {
                mView.hideLoading("");
                // The list from getData() goes to the view as it is, with no wrapper or data check
                // made here.
                mView.onSuccess(listBaseObjcet.getData());
            }

            @Override
            public void onRequestError(int code) {
                mView.hideLoading("");
                // Both error paths carry an empty key, so the view tells them apart only by the
                // code or by which callback fires.
                mView.onError("",code);
            }

            @Override
            public void onNetWorkError() {
                mView.hideLoading("");
                mView.onNetWorkError("");
            }

        });
    }
}
