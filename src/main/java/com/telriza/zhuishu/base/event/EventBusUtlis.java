package com.telriza.zhuishu.base.event;

import i.a.a.c_2;

/**
 * 说明： EventBusUtlis
 */
public class EventBusUtlis {

    /**
     *  注册事件总线
     */
    public static void register(Object object){
        // All helpers go through c_2.b(). An object passed to register should later be passed to
        // unregister as the same reference.
        c_2.b().c(object);
    }

    /**
     *  取消注册事件
     */
    public static void unregister(Object object){
        c_2.b().e(object);
    }

    /**
     * 发送事件
     */
    public static void sendEvent(Event event) {
        c_2.b().a(event);
    }

    /**
     *  发送粘性事件
     */
    public static void sendStickyEvent(Event event) {
        c_2.b().b(event);
    }

    /**
     * 移除粘性事件
     */
    public static void removeStickyEvent(Event event) {
        c_2.b().d(event);
    }

    public EventBusUtlis(){}
}
