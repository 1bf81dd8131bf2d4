/*
 * Callbacks a presenter uses to drive its screen: showing and hiding loading state with a message,
 * request and network errors, and dropping requests by removal type and disposable.
 */
package com.telriza.zhuishu.base.mvp;

import io.reactivex.disposables.Disposable;

/**
 * View 的功能抽象类
 */
public interface BaseView<T> {

    void showLoading(String message);

    void hideLoading(String message);

    /**
     * 请求错误
     *
     * @param type    错误类型
     */
    void onError(String message, int type);

    /**
     * 网络错误
     */
    void onNetWorkError(String message);

    /**
     * 移除请求
     */
    void removeNetWork(int removeType, Disposable disposable);
}
