package com.telriza.zhuishu.request.base;

import c.a.o.a_2;
import c.a.o.b_2;

/**
 *   description:用RequestSubscribeManager统一管理订阅任务
 */
public class RequestSubscribeManager {

    public a_2 mDisposable;
    public static RequestSubscribeManager manager;

    public RequestSubscribeManager() {
        if (mDisposable == null) {
            mDisposable = new a_2();
        }
    }

    /**
     * One shared instance, so every RequestSubscribe adds to the same container.
     */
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

    public void addDisposable(b_2 disposable) {
        // Null subscriptions are ignored rather than added.
        if (disposable == null) {
            return;
        }
        if (mDisposable.b_4) {
            return;
        }
        mDisposable.c(disposable);
    }

    /**
     * This disposes every subscription registered through RequestSubscribe across the app, not
     * just one screen's.
     */
    public void removeAllDisposable() {
        if (mDisposable != null) {
            if (mDisposable.b_4) {
                return;
            }
            mDisposable.a();
        }
    }

    public void removeDisposable(b_2 disposable) {
        if (mDisposable != null) {
            if (mDisposable.b_4) {
                return;
            }
            mDisposable.b(disposable);
        }
    }
}
