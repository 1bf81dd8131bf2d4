/*
 * Unchecked exception that keeps a non-success server code next to its message.
 */
package com.telriza.zhuishu.request.base;

/**
 *   description http请求结果code不为成功码抛出异常
 */
public class ServerException extends RuntimeException {
    public int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }
}
