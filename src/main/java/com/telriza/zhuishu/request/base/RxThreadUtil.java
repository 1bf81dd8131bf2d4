/*
 * Provides a transformer for compose that subscribes upstream on the io scheduler and delivers its
 * events on the Android main thread.
 */
package com.telriza.zhuishu.request.base;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxThreadUtil {

    // 在io线程订阅，在主线程接收结果（调度器经插件钩子替换）
    public static <T> ObservableTransformer<T, T> rxObservableSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
