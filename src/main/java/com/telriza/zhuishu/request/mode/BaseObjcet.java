/*
 * Generic response envelope with an int code, a message string, a data payload of type T and three
 * untyped Object slots, all public and settable. Callers read data through getData, with the type
 * chosen where the envelope is declared.
 */
package com.telriza.zhuishu.request.mode;

public class BaseObjcet<T> {
    public int code;
    public String mess;
    public T data;
    public Object info;
    public Object amount;
    public Object flag;

    /**
     * Only code and mess are set here; data, info, amount and flag stay null until their setters
     * run.
     */
    public BaseObjcet(String mess, int code) {
        this.code = code;
        this.mess = mess;
    }

    public Object getAmount() {
        return amount;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public Object getFlag() {
        return flag;
    }

    public Object getInfo() {
        return info;
    }

    public String getMess() {
        return mess;
    }

    public void setAmount(Object amount) {
        this.amount = amount;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    /**
     * Each field is appended through string concatenation, so a null slot prints as null.
     */
    @Override
    public String toString() {
        return "BaseObjcet{" +
                "code=" + code +
                ", mess='" + mess + '\'' +
                ", data=" + data +
                ", info=" + info +
                ", amount=" + amount +
                ", flag=" + flag +
                '}';
    }
}
