/*
 * Requests the CrunchiesBean info through CrunchiesMode, with no arguments and no paging, and
 * reports it to the attached view. The call returns early when no view is attached. Otherwise it
 * shows loading, runs the observable through the scheduler and lifecycle transformers, and hides
 * loading in each of the three callbacks before reporting.
 */
package com.telriza.zhuishu.request.mvp.persenter;

import com.telriza.zhuishu.base.mvp.BasePresenter;
import com.telriza.zhuishu.request.base.RequestSubscribe;
import com.telriza.zhuishu.request.base.RxLifeCycleUtils;
import com.telriza.zhuishu.request.base.RxThreadUtil;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.CrunchiesBean;
import com.telriza.zhuishu.request.mvp.concrat.CrunchiesConcrat;
import com.telriza.zhuishu.request.mvp.mode.CrunchiesMode;

public class CrunchiesPersenter extends BasePresenter<CrunchiesConcrat.view> implements CrunchiesConcrat.persenter {

    public CrunchiesMode mode = null;

    public CrunchiesPersenter() {
        mode =  new CrunchiesMode();
    }

    @Override
    public void getCrunchiesListInfo() {
        if(!isViewAttached()){
            return;
        }
        mView.showLoading("");
        mode.getCrunchiesListInfo().compose(RxThreadUtil.rxObservableSchedulerHelper()).compose(RxLifeCycleUtils.bindToLifecycle(mView)).subscribe(new
                RequestSubscribe<BaseObjcet<CrunchiesBean>>() {
                    @Override
                    public void onRequestSuccess(BaseObjcet<CrunchiesBean> crunchiesBeanBaseObjcet) {
                        mView.hideLoading("");
                        // A null wrapper or null data only hides loading, so in that case the view
                        // gets neither onSuccess nor an error call.
                        if(crunchiesBeanBaseObjcet!=null&&crunchiesBeanBaseObjcet.getData()!=null){
                            mView.onSuccess(crunchiesBeanBaseObjcet.getData());
                        }
                    }

                    @Override
                    public void onRequestError(int code) {
                        mView.hideLoading("");
                        // Empty strings serve as the message for both error paths; only the code
                        // and the callback differ.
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
