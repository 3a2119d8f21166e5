package com.hihonor.gamecenter.fallback.core.security.crypto.bean;

import java.io.Serializable;

/** Answer of /dca/ecdh/access: a code and the data. */
public class KeyResponse<T> implements Serializable {
    private String code;
    private T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
