package com.telriza.zhuishu.base.mvp;

import c.a.o.a_2;
import c.a.o.b_2;

public class RequestSubscribeManager {

    /**
     * Process-wide instance. All screens add requests to, and clear them from, this one container.
     */
    public static RequestSubscribeManager manager;
    public a_2 mDisposable;

    public RequestSubscribeManager() {
        if (mDisposable == null) {
            mDisposable = new a_2();
        }
    }

    /**
     * 单例
     */
    public static RequestSubscribeManager getInstance() {
        // Double-checked: the lock is taken only while no instance exists yet.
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
    public void addDisposable(b_2 disposable) {
        // Null disposables are dropped silently.
        if(disposable == null){
            return;
        }
        // Once b_4 is set, adds are skipped.
        if(mDisposable.b_4) return;
        mDisposable.c(disposable);
    }

    /**
     * 移除所有请求
     */
    public void removeAllDisposable() {
        // Both removals do nothing while the container is null or b_4 is set.
        if (mDisposable != null && !mDisposable.b_4) {
            mDisposable.a();
        }
    }

    /**
     * 移除请求
     */
    public void removeDisposable(b_2 disposable){
        if (mDisposable != null && !mDisposable.b_4){
            mDisposable.b(disposable);
        }
    }
}
