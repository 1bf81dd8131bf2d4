package com.qq.e.comm.util;

/**
 * Stand-in for the GDT ad SDK's error: a code and a message handed to onNoAD.
 */
public class AdError {

    public int errorCode;
    public String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
