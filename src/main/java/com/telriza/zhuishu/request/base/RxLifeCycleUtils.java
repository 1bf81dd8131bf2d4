/*
 * Turns a page's lifecycle into an Rx transformer; the view must also be a LifecycleProvider, or
 * the cast throws ClassCastException.
 */
package com.telriza.zhuishu.request.base;

import com.telriza.zhuishu.base.mvp.BaseView;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.ObservableTransformer;

/**
 * 请求与页面生命周期绑定：页面销毁时结束请求
 */
public class RxLifeCycleUtils {

    public static <T> ObservableTransformer<T, T> bindToLifecycle(BaseView view) {
        return ((LifecycleProvider) view).bindToLifecycle();
    }
}
