/*
 * Carries one EventBus message: an int code picks the event, and a boolean switch value whose
 * meaning depends on that code.
 */
package com.telriza.zhuishu.base.event;

/**
 * EventBus 事件：code 区分事件，type 为开关值（200：阅读菜单显示 true / 隐藏 false）
 */
public class Event<T> {

    public int code;
    public boolean type;

    public Event(int code, boolean type) {
        this.code = code;
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public boolean isType() {
        return type;
    }
}
