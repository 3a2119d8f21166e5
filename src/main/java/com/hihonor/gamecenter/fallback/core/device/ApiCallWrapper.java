/*
 * Adapts one Retrofit call into a ResultCallback, so each outcome ends in one onSuccess or one
 * onError. request enqueues the call asynchronously. The response handler checks the HTTP status,
 * then whether a body is present, then whether it is a BaseRespBean, then that bean's success
 * flag. Only a body that passes all four checks reaches onSuccess. Transport failures arrive
 * through onFailure and are mapped to a fixed SDK error code.
 */
package com.hihonor.gamecenter.fallback.core.device;

import com.hihonor.gamecenter.fallback.core.bean.BaseRespBean;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class ApiCallWrapper<T> {
    /**
     * A Retrofit call can run only once, so request should be invoked at most once per wrapper;
     * Retrofit rejects a second enqueue on the same call.
     */
    private final Call<T> call;
    private final String tag = "response";

    public ApiCallWrapper(Call<T> call2) {
        Intrinsics.checkNotNullParameter(call2, "call");
        this.call = call2;
    }

    public final void request(ResultCallback<T> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Only a 2xx status with no error body goes on to the body checks; every other
                // response falls to the HTTP error branch below.
                if (response.isSuccessful() && response.errorBody() == null) {
                    T body = response.body();
                    if (body != null) {
                        if (body instanceof BaseRespBean) {
                            BaseRespBean bean = (BaseRespBean) body;
                            if (bean.isSuccess()) {
                                SDKLog.INSTANCE.d(ApiCallWrapper.getTag(ApiCallWrapper.this), String.valueOf(body));
                                listener.onSuccess(body);
                            } else {
                                String errorMessage = bean.getErrorMessage();
                                // The server's own code and message from the bean are passed on
                                // here, not the HTTP status.
                                listener.onError(bean.getErrorCode(), errorMessage);
                            }
                        } else {
                            // A body of any other type counts as an error even on HTTP 200,
                            // reported as onError(200, "not BaseRespBean").
                            listener.onError(response.code(), "not BaseRespBean");
                        }
                    } else {
                        listener.onError(response.code(), "response is null");
                    }
                } else {
                    // Non-2xx responses are logged and reported with the HTTP status and its
                    // reason phrase, for example 404 with "Not Found".
                    SDKLog.INSTANCE.d(ApiCallWrapper.getTag(ApiCallWrapper.this),
                            "error code:" + response.code() + " message:" + response.message());
                    ResultCallback<T> resultCallback = listener;
                    int code = response.code();
                    String message = response.message();
                    Intrinsics.checkNotNullExpressionValue((Object) message, "response.message()");
                    resultCallback.onError(code, message);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                String message = t.getMessage();
                if (message == null) {
                    message = "error message is null";
                }
                SDKLog.INSTANCE.i(ApiCallWrapper.getTag(ApiCallWrapper.this), "error:" + message);
                // Network and conversion failures carry no HTTP status, so the SDK's
                // ACCESS_SERVER_RETURN_ERROR code is used, with the throwable's message or a
                // placeholder when it has none.
                listener.onError(ErrorCode.ACCESS_SERVER_RETURN_ERROR.getCode(), message);
            }
        });
    }

    /**
     * Static accessor that lets the anonymous callback read the private tag field.
     */
    public static final String getTag(ApiCallWrapper $this) {
        return $this.tag;
    }
}
