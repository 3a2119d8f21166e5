// Stand-in for Honor IAP's API call, outside code: one request message to the billing service, whose answer
// (onResponse) completes the call's task.
package com.hihonor.iap.sdk.tasks.task;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.iap.framework.aidl.IapMessage;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.tasks.TaskCompletionSource;

public abstract class TaskApiCall<TResult> {
    private final Context context;
    private final IapMessage requestBody;
    protected TaskCompletionSource<TResult> taskCompletionSource;

    protected TaskApiCall(Context context, IapMessage requestBody) {
        this.context = context;
        this.requestBody = requestBody;
    }

    public void setTaskCompletionSource(TaskCompletionSource<TResult> taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }

    public IapMessage getRequestBody() {
        return requestBody;
    }

    public Context getContext() {
        return context;
    }

    public abstract void onResponse(Context context, ApiException apiException, Bundle bundle);
}
