package com.telriza.zhuishu.request.base;

import c.a.g_2;
import c.a.i_2;
import c.a.k_2;
import c.a.n.a.a_2;
import c.a.p.d_2;
import c.a.q.h.c_2;
import c.a.t.b_2;

public class RxThreadUtil {

    // 在io线程订阅，在主线程接收结果（调度器经插件钩子替换）
    public static <T> i_2<T, T> rxObservableSchedulerHelper() {
        return upstream -> {
            // The io scheduler is applied to upstream first, then delivery is switched to main.
            // Both run once when the transformer is applied, not per item.
            k_2 ioScheduler = b_2.b_4;
            d_2 ioHook = b.b.a.a.d_2.o;
            g_2 subscribed = upstream.b(ioHook != null ? (k_2) b.b.a.a.d_2.b(ioHook, ioScheduler) : ioScheduler);
            k_2 mainScheduler = a_2.a;
            // A null main scheduler fails before any hook sees it.
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            d_2<k_2, k_2> mainHook = b.b.a.a.d_2.g;
            if (mainHook != null) {
                Object hooked;
                try {
                    hooked = mainHook.apply(mainScheduler);
                } catch (Throwable e) {
                    throw c_2.a(e);
                }
                mainScheduler = (k_2) hooked;
            }
            return subscribed.a(mainScheduler);
        };
    }
}
