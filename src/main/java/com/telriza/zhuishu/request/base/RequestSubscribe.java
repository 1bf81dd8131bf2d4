/*
 * Base Observer for API calls. On subscribe it keeps the Disposable and registers it with the
 * shared RequestSubscribeManager. onNext then sends a BaseObjcet response to onRequestSuccess or
 * onRequestError according to its code, and onError or onComplete removes the Disposable again.
 * Values that are not a BaseObjcet reach neither callback.
 */
package com.telriza.zhuishu.request.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.telriza.zhuishu.request.mode.BaseObjcet;

public abstract class RequestSubscribe<T> implements Observer<T> {
    public Disposable mDisposable;

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        // This hook runs before the manager holds d.
        onNetSubscribe(d);
        //把RequestSubscribe的订阅任务在RequestSubscribeManager中管理
        RequestSubscribeManager.getInstance().addDisposable(d);
    }

    public void onNetSubscribe(Disposable d){ }

    @Override
    public void onNext(T response) {
        if (response instanceof BaseObjcet) {
            BaseObjcet baseObjcet = (BaseObjcet) response;
            // With code 1, the whole response, not just its payload, goes to onRequestSuccess; any
            // other code, such as 0, calls onRequestError(0).
            if (baseObjcet.getCode() == REQUEST_SUCCESS_CODE) {
                onRequestSuccess(response);
            } else {
                onRequestError(baseObjcet.getCode());
            }

        }
    }

    @Override
    public void onError(Throwable e) {
        // Every throwable ends here and the cause is dropped. A finished request leaves the manager.
        RequestSubscribeManager.getInstance().removeDisposable(mDisposable);
        onNetWorkError();
    }

    @Override
    public void onComplete() {
        RequestSubscribeManager.getInstance().removeDisposable(mDisposable);
    }

    /*网络错误、请求成功和请求错误（code不为成功码）的回调*/
    public abstract void onNetWorkError();
    public abstract void onRequestSuccess(T data);
    public abstract void onRequestError(int code);

    public static final int REQUEST_SUCCESS_CODE= 1;
}
