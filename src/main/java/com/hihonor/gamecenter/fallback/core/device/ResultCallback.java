/*
 * Receives the single outcome of an asynchronous request: a typed body, or a code with a message.
 */
package com.hihonor.gamecenter.fallback.core.device;

public interface ResultCallback<T> {
    void onError(int errorCode, String errorMessage);

    void onSuccess(T t);
}
