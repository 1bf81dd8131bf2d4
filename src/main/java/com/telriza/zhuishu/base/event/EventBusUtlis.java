package com.telriza.zhuishu.base.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明： EventBusUtlis
 */
public class EventBusUtlis {

    /**
     *  注册事件总线
     */
    public static void register(Object object){
        // All helpers go through EventBus.getDefault(). An object passed to register should later be passed to
        // unregister as the same reference.
        EventBus.getDefault().register(object);
    }

    /**
     *  取消注册事件
     */
    public static void unregister(Object object){
        EventBus.getDefault().unregister(object);
    }

    /**
     * 发送事件
     */
    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }

    /**
     *  发送粘性事件
     */
    public static void sendStickyEvent(Event event) {
        EventBus.getDefault().postSticky(event);
    }

    /**
     * 移除粘性事件
     */
    public static void removeStickyEvent(Event event) {
        EventBus.getDefault().removeStickyEvent(event);
    }

    public EventBusUtlis(){}
}
