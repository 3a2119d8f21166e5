/*
 * Sends IAP SDK requests over the cloud game channel and returns a Task for each one. sendRequest
 * attaches a new TaskCompletionSource to the call, dispatches the request, and returns that
 * source's task. The environment check is answered on the spot with a fixed result. Every other
 * request is converted into a cloud game message and handed to the dispatcher together with an
 * IapResponseHandler, which later calls onResponse on the same call. setMessageDispatcher must be
 * called before requests are sent; until then, requests other than the environment check are not
 * dispatched.
 */
package com.hihonor.gamecenter.gamesdk.sdk.cloudproxy;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.gamecenter.cloudgame.CloudGame;
import com.hihonor.gamecenter.cloudgame.data.CloudGameRequestMessageConverter;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.cloudgame.message.IapResponseHandler;
import com.hihonor.gamecenter.gamesdk.sdk.cloudgame.message.MessageDispatcher;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.Iap;
import com.hihonor.iap.sdk.bean.IsEnvReadyResult;
import com.hihonor.iap.sdk.tasks.Task;
import com.hihonor.iap.sdk.tasks.TaskCompletionSource;
import com.hihonor.iap.sdk.tasks.task.TaskApiCall;
import com.hihonor.iap.sdk.utils.CountryUtils;

import java.io.Serializable;

public final class IapProxyApi {
    public static final Companion Companion = new Companion();
    private final CloudGame cloudGame;
    private final CloudGameRequestMessageConverter messageConverter = new CloudGameRequestMessageConverter();
    /**
     * Null until setMessageDispatcher is called. While it is null, dispatchRequest builds the
     * message but sends nothing.
     */
    private MessageDispatcher messageDispatcher;

    public IapProxyApi(CloudGame cloudGame) {
        this.cloudGame = cloudGame;
    }

    public final void setMessageDispatcher(MessageDispatcher messageDispatcher) {
        this.messageDispatcher = messageDispatcher;
    }

    public final <TResult, T> Task<TResult> sendRequest(TaskApiCall<TResult> taskApiCall, T request) {
        TaskCompletionSource<TResult> taskCompletionSource = new TaskCompletionSource<>();
        // The completion source is attached before dispatching, because the environment-check path
        // calls onResponse synchronously inside dispatchRequest.
        taskApiCall.setTaskCompletionSource(taskCompletionSource);
        dispatchRequest(taskApiCall, request);
        Task<TResult> task = taskCompletionSource.getTask();
        return task;
    }

    private final <T> void dispatchRequest(TaskApiCall<?> taskApiCall, T request) {
        // The environment check is answered locally instead of going through the cloud game channel
        if ("msg_check_env_ready".equals(taskApiCall.getRequestBody().getEventType())) {
            Bundle bundle = new Bundle();
            IsEnvReadyResult isEnvReadyResult = new IsEnvReadyResult();
            // Environment status is always 1 here, and the country comes from the GRS country
            // code.
            isEnvReadyResult.setEnvStatus(1);
            isEnvReadyResult.setCountry(CountryUtils.INSTANCE.getGrsCountryCode());
            bundle.putSerializable("message_body_data", (Serializable) isEnvReadyResult);
            // Code 0 marks success, in the same bundle layout IapResponseHandler uses for replies
            // from the cloud.
            taskApiCall.onResponse(taskApiCall.getContext(), new ApiException(0), bundle);
            return;
        }
        SDKLog.INSTANCE.d("ProxyApi", " IAProxyApi sendRequest " + taskApiCall.getRequestBody().getEventType() + "  apiCall.requestBody.body = " + taskApiCall.getRequestBody().getBody());
        SDKLog.INSTANCE.d("ProxyApi", " IAProxyApi sendRequest " + taskApiCall.getRequestBody().getEventType() + "  dataRequest = " + request);
        CloudGameRequestMessageConverter cloudGameRequestMessageConverter = this.messageConverter;
        Context sAppContext = AppContextProvider.INSTANCE.getSAppContext();
        String eventType = taskApiCall.getRequestBody().getEventType();
        String appId = Iap.sAppId;
        String cpId = Iap.sCpId;
        String packageName = taskApiCall.getContext().getPackageName();
        // The message carries the app and CP ids stored on Iap, the calling context's package
        // name, and the current System.nanoTime as a decimal string, which differs from call to
        // call.
        String message = cloudGameRequestMessageConverter.convertIAPSDKBeanToMessage(sAppContext, eventType, 1, request, appId, cpId, packageName, String.valueOf(System.nanoTime()));
        MessageDispatcher dispatcher = this.messageDispatcher;
        // With no dispatcher set, the request is dropped here and this class never calls
        // onResponse for it.
        if (dispatcher != null) {
            dispatcher.dispatch(message, new IapResponseHandler(taskApiCall));
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
