// Stand-in for Honor IAP's standard API call, outside code: a successful answer carries its result bean under
// "message_body_data"; any other answer fails the task with its ApiException.
package com.hihonor.iap.sdk.tasks.task;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.iap.framework.aidl.IapMessage;
import com.hihonor.iap.framework.data.ApiException;

public class IAPApiTask<TResult> extends TaskApiCall<TResult> {
    public IAPApiTask(Context context, IapMessage message) {
        super(context, message);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Context context, ApiException apiException, Bundle bundle) {
        if (taskCompletionSource == null) {
            return;
        }
        if (apiException != null && apiException.errorCode == 0) {
            taskCompletionSource.setResult(bundle == null ? null : (TResult) bundle.getSerializable("message_body_data"));
        } else {
            taskCompletionSource.setException(apiException != null ? apiException : new ApiException(-1, "no answer"));
        }
    }
}
