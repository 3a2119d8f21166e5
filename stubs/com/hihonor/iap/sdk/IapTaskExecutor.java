// Stand-in for Honor IAP's task executor, outside code: gives the call a task and sends its message to the billing
// service (here the local BillingStandIn), whose answer completes the task.
package com.hihonor.iap.sdk;

import com.hihonor.iap.sdk.tasks.Task;
import com.hihonor.iap.sdk.tasks.TaskCompletionSource;
import com.hihonor.iap.sdk.tasks.task.TaskApiCall;

public final class IapTaskExecutor {
    private static final IapTaskExecutor INSTANCE = new IapTaskExecutor();

    private IapTaskExecutor() {
    }

    public static IapTaskExecutor getInstance() {
        return INSTANCE;
    }

    public <TResult> Task<TResult> execute(TaskApiCall<TResult> call) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        call.setTaskCompletionSource(source);
        BillingStandIn.INSTANCE.handle(call);
        return source.getTask();
    }
}
