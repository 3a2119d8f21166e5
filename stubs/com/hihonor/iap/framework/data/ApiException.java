// Stand-in for Honor IAP's error type, outside code: an error code and message (public fields, as callers read them).
package com.hihonor.iap.framework.data;

import java.io.Serializable;

public class ApiException implements Serializable {
    public int errorCode;
    public String message;

    public ApiException(int errorCode) {
        this(errorCode, "");
    }

    public ApiException(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ApiException{errorCode=" + errorCode + ", message=" + message + '}';
    }
}
