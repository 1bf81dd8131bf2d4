/*
 * Holds one process-wide CompositeDisposable, so network subscriptions from any screen can be
 * added, removed one at a time, or cleared together. getInstance lazily creates the single
 * instance, with double-checked locking.
 */
package com.telriza.zhuishu.base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RequestSubscribeManager {

    public static RequestSubscribeManager manager;
    public CompositeDisposable mDisposable;

    /**
     * mDisposable is always null at this point, so each new instance starts with its own empty
     * container.
     */
    public RequestSubscribeManager() {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
    }

    /**
     * 单例
     */
    public static RequestSubscribeManager getInstance() {
        // The unlocked first check skips synchronization once the instance exists; the second
        // check inside the lock stops two threads from both constructing one.
        if (manager == null) {
            synchronized (RequestSubscribeManager.class){
                if (manager == null) {
                    manager = new RequestSubscribeManager();
                }
            }
        }
        return manager;
    }

    /**
     * 添加请求
     */
    public void addDisposable(Disposable disposable) {
        if(disposable == null){
            return;
        }
        // Once the container is disposed, adds are skipped.
        if(mDisposable.isDisposed()) return;
        mDisposable.add(disposable);
    }

    /**
     * 移除所有请求
     */
    public void removeAllDisposable() {
        // Both removals do nothing while the container is null or disposed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            // clear disposes every held request but leaves the container usable, so later
            // addDisposable calls still take effect.
            mDisposable.clear();
        }
    }

    /**
     * 移除请求
     */
    public void removeDisposable(Disposable disposable){
        if (mDisposable != null && !mDisposable.isDisposed()){
            // remove disposes the given disposable only if it is in the container; one that is not
            // held is ignored.
            mDisposable.remove(disposable);
        }
    }
}
