/*
 * Handles three requests through UsAboutMode: a version check, sending advice text, and fetching
 * the agreement. All three report to the same view onSuccess callback. They pass the whole
 * BaseObjcet wrapper, not its data, with an integer tag telling the view which request answered: 1
 * for getVersion, 0 for adviceInfo, 2 for getAgreement. Each method returns early when no view is
 * attached.
 */
package com.telriza.zhuishu.request.mvp.persenter;

import com.telriza.zhuishu.base.mvp.BasePresenter;
import com.telriza.zhuishu.request.base.RequestSubscribe;
import com.telriza.zhuishu.request.base.RxLifeCycleUtils;
import com.telriza.zhuishu.request.base.RxThreadUtil;
import com.telriza.zhuishu.request.mode.AboutUsBean;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mvp.concrat.UsAboutConcrat;
import com.telriza.zhuishu.request.mvp.mode.UsAboutMode;

public class UsAboutPersenter extends BasePresenter<UsAboutConcrat.view> implements UsAboutConcrat.persenter {

    public UsAboutMode mode = null;
    public UsAboutPersenter() {
        mode =  new UsAboutMode();
    }


    @Override
    public void getVersion(String version) {
        if(!isViewAttached()){
            return;
        }
        mView.showLoading("");
        // The lifecycle binding comes after the scheduler helper, so no reply reaches a paused view.
        mode.getVersion(version).compose(RxThreadUtil.rxObservableSchedulerHelper()).compose(RxLifeCycleUtils.bindToLifecycle(mView)).subscribe(new RequestSubscribe<BaseObjcet<AboutUsBean>>() {
            @Override
            public void onRequestSuccess(BaseObjcet<AboutUsBean> aboutUsBeanBaseObjcet) {
                mView.hideLoading("");
                if(aboutUsBeanBaseObjcet!=null){
                    // Tag 1 marks the version reply. Only a null wrapper is filtered out, so a
                    // wrapper with null data still reaches the view.
                    mView.onSuccess(aboutUsBeanBaseObjcet,1);
                }
            }

            @Override
            public void onRequestError(int code) {
                mView.hideLoading("");
                mView.onError("",code);
            }

            @Override
            public void onNetWorkError() {
                // On network errors the view is told of the error before loading is hidden, the
                // reverse of the order in onRequestError.
                mView.onNetWorkError("");
                mView.hideLoading("");
            }
        });
    }

    @Override
    public void adviceInfo(String content) {
        if(!isViewAttached()){
            return;
        }
        mView.showLoading("");
        mode.adviceInfo(content).compose(RxThreadUtil.rxObservableSchedulerHelper()).compose(RxLifeCycleUtils.bindToLifecycle(mView)).subscribe(new RequestSubscribe<BaseObjcet<AboutUsBean>>() {
            @Override
            public void onRequestSuccess(BaseObjcet<AboutUsBean> aboutUsBeanBaseObjcet) {
                mView.hideLoading("");
                if(aboutUsBeanBaseObjcet!=null){
                    // Tag 0 marks the advice reply, so the view's single onSuccess handler can
                    // branch on which request answered.
                    mView.onSuccess(aboutUsBeanBaseObjcet,0);
                }
            }

            @Override
            public void onRequestError(int code) {
                mView.hideLoading("");
                mView.onError("",code);
            }

            @Override
            public void onNetWorkError() {
                mView.onNetWorkError("");
                mView.hideLoading("");
            }
        });
    }

    /**
     * Unlike the other two requests, the agreement fetch neither shows nor hides loading, so the
     * view's loading state is left as it was.
     */
    @Override
    public void getAgreement() {
        if(!isViewAttached()){
            return;
        }
        mode.getAgreement().compose(RxThreadUtil.rxObservableSchedulerHelper()).compose(RxLifeCycleUtils.bindToLifecycle(mView)).subscribe(new RequestSubscribe<BaseObjcet<AboutUsBean>>() {
            @Override
            public void onRequestSuccess(BaseObjcet<AboutUsBean> aboutUsBeanBaseObjcet) {
                if(aboutUsBeanBaseObjcet!=null){
                    // Tag 2 marks the agreement reply. As in the other two requests, only a null
                    // wrapper is filtered out.
                    mView.onSuccess(aboutUsBeanBaseObjcet,2);
                }
            }

            @Override
            public void onRequestError(int code) {
                mView.onError("",code);
            }

            @Override
            public void onNetWorkError() {
                mView.onNetWorkError("");
            }
        });
    }


}
