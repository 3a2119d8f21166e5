/*
 * Generic callback that delivers either a result or an error code with a message.
 */
package com.hihonor.gamecenter.fallback.core.config2;

public interface ResultCallback<T> {
    void onSuccess(T t);

    void onError(int code, String message);
}
