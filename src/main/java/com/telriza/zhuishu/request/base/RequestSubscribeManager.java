/*
 * Holds one process-wide CompositeDisposable that request subscriptions join and leave, so all
 * in-flight requests can be cancelled together through removeAllDisposable.
 */
package com.telriza.zhuishu.request.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 *   description:用RequestSubscribeManager统一管理订阅任务
 */
public class RequestSubscribeManager {

    public CompositeDisposable mDisposable;
    public static RequestSubscribeManager manager;

    public RequestSubscribeManager() {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
    }

    public static RequestSubscribeManager getInstance() {
        if (manager == null) {
            synchronized (RequestSubscribeManager.class) {
                if (manager == null) {
                    manager = new RequestSubscribeManager();
                }
            }
        }
        return manager;
    }

    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        // Adding to a disposed composite would dispose the new Disposable at once; returning early
        // leaves it running instead.
        if (mDisposable.isDisposed()) {
            return;
        }
        mDisposable.add(disposable);
    }

    public void removeAllDisposable() {
        if (mDisposable != null) {
            if (mDisposable.isDisposed()) {
                return;
            }
            // clear disposes every member but keeps the composite open for later adds, unlike
            // dispose.
            mDisposable.clear();
        }
    }

    public void removeDisposable(Disposable disposable) {
        if (mDisposable != null) {
            if (mDisposable.isDisposed()) {
                return;
            }
            // remove also disposes the given Disposable if it was a member; otherwise nothing
            // happens.
            mDisposable.remove(disposable);
        }
    }
}
