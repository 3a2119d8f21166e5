package com.hihonor.gamecenter.gamesdk.common.framework;

/**
 * One link of the dispatcher's request chain: handles the request or hands it on with chain.proceed.
 */
public interface Interceptor {
    Response intercept(Chain chain);

    interface Chain {
        Request getRequest();

        Response proceed(Request request);
    }
}
