/*
 * Keeps a presenter's view reference only between attachView and detachView, so mView is null
 * before attaching and after detaching.
 */
package com.telriza.zhuishu.base.mvp;

/**
 * Presenter 基类：持有 View，页面销毁时解除
 */
public abstract class BasePresenter<V extends BaseView> {

    public V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    /**
     * 请求前检查 View 是否还在
     */
    public boolean isViewAttached() {
        return mView != null;
    }
}
