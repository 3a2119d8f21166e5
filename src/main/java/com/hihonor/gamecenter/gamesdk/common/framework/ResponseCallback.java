/*
 * Receives the service's reply for one ApiTask through the AIDL stub and forwards it to
 * ApiTask.finish.
 */
package com.hihonor.gamecenter.gamesdk.common.framework;

import android.os.Bundle;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseCallback extends Callback.Stub {
    private ApiTask<?> task;

    public ResponseCallback(ApiTask<?> apiTask) {
        this.task = apiTask;
    }

    @Override
    public void onResult(ApiException apiException, Bundle bundle) {
        Intrinsics.checkNotNullParameter(apiException, "apiException");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        ApiTask<?> localTask = this.task;
        if (localTask != null) {
            localTask.finish(apiException, bundle);
        }
        // Cleared after the first result, so a repeated onResult is ignored and this stub no
        // longer holds the task.
        this.task = null;
    }
}
