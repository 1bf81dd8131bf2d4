/*
 * Loads paged book lists, by category or by list type, through ClassifyDetailsMode and reports
 * each page to the attached view. Both request methods share the pageNum counter and the fixed
 * page size: a refresh resets the counter to 1, any other call advances it, and a failed advance
 * is stepped back. Each call shows loading and runs the mode's observable through the scheduler
 * and lifecycle transformers. Every callback then hides loading before passing on the data or an
 * error key.
 */
package com.telriza.zhuishu.request.mvp.persenter;

import com.telriza.zhuishu.base.mvp.BasePresenter;
import com.telriza.zhuishu.request.base.RequestSubscribe;
import com.telriza.zhuishu.request.base.RxLifeCycleUtils;
import com.telriza.zhuishu.request.base.RxThreadUtil;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.ClassifyDetailsBean;
import com.telriza.zhuishu.request.mvp.concrat.ClassifyDetailsConcrat;
import com.telriza.zhuishu.request.mvp.mode.ClassifyDetailsMode;

public class ClassifyDetailsPersenter extends BasePresenter<ClassifyDetailsConcrat.view> implements ClassifyDetailsConcrat.persenter {

    public ClassifyDetailsMode mode = null;
    /**
     * Page numbers start at 1. The value is changed before each request; a failed load-more steps
     * it back, so it holds the last page asked for that did not fail.
     */
    public int pageNum=1;
    /**
     * Sent as the page-size argument of both requests. Page values go out as strings, so page 3 is
     * sent as pageNum+"", which is "3".
     */
    public String pageSize="10";

    public ClassifyDetailsPersenter() {
        mode =  new ClassifyDetailsMode();
    }

    /**
     * Returns before touching pageNum when no view is attached, so such a call neither sends a
     * request nor advances the page.
     */
    @Override
    public void getCategoryBookInfo(String type,String gender,String categoryNum,boolean refresh) {
        if(!isViewAttached()){
            return;
        }
        // refresh resets to page 1, and any other call advances first. For example, after a
        // refresh loads page 1, the next call asks for page 2, and asks for it again after it fails.
        if(refresh){
            pageNum=1;
        }else{
            pageNum++;
        }

        mView.showLoading(null);
        mode.getCategoryBookInfo(type,gender,pageNum+"",pageSize,categoryNum).compose(RxThreadUtil.rxObservableSchedulerHelper()).compose(RxLifeCycleUtils.bindToLifecycle(mView)).subscribe(new
                RequestSubscribe<BaseObjcet<ClassifyDetailsBean>>() {
                    @Override
                    public void onRequestSuccess(BaseObjcet<ClassifyDetailsBean> classifyDetailsBeanBaseObjcet) {
                        mView.hideLoading(null);
                        if(classifyDetailsBeanBaseObjcet!=null&&classifyDetailsBeanBaseObjcet.getData()!=null){
                            // pageNum is read when the reply arrives, so the view gets the field's
                            // value at that moment. A null wrapper or null data hides loading,
                            // passes nothing on, and keeps the advanced page.
                            mView.onSuccess(classifyDetailsBeanBaseObjcet.getData(),pageNum);
                        }
                    }

                    @Override
                    public void onRequestError(int code) {
                        // Only a load-more is undone: after a failed request for page 3 the
                        // counter is back at 2. A failed refresh leaves it at 1.
                        if(!refresh) pageNum--;
                        mView.hideLoading(null);
                        mView.onError("request_book_category_error",code);
                    }

                    @Override
                    public void onNetWorkError() {
                        if(!refresh) pageNum--;
                        mView.hideLoading(null);
                        mView.onNetWorkError("request_book_category_net_work_error");
                    }
                });
    }


    /**
     * Same paging as getCategoryBookInfo, without a category number. Because pageNum is shared, a
     * load-more here continues from the page the other method last reached unless a refresh comes
     * first.
     */
    @Override
    public void getListBookInfo(String type, String gender, boolean refresh) {
        if(!isViewAttached()){
            return;
        }
        if(refresh){
            pageNum=1;
        }else{
            pageNum++;
        }
        mView.showLoading(null);
        mode.getListBookInfo(type,gender,pageNum+"",pageSize).compose(RxThreadUtil.rxObservableSchedulerHelper()).compose(RxLifeCycleUtils.bindToLifecycle(mView)).subscribe(new
                RequestSubscribe<BaseObjcet<ClassifyDetailsBean>>() {
                    @Override
                    public void onRequestSuccess(BaseObjcet<ClassifyDetailsBean> classifyDetailsBeanBaseObjcet) {
                        mView.hideLoading(null);
                        if(classifyDetailsBeanBaseObjcet!=null&&classifyDetailsBeanBaseObjcet.getData()!=null){
                            mView.onSuccess(classifyDetailsBeanBaseObjcet.getData(),pageNum);
                        }
                    }

                    @Override
                    public void onRequestError(int code) {
                        if(!refresh) pageNum--;
                        mView.hideLoading(null);
                        mView.onError("request_book_category_error",code);
                    }

                    @Override
                    public void onNetWorkError() {
                        if(!refresh) pageNum--;
                        mView.hideLoading(null);
                        mView.onNetWorkError("request_book_category_net_work_error");
                    }
                });

    }
}
