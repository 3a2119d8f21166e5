/*
 * Result callback for loading the login real-name activity config. On success it writes the config
 * into a shared reference holder owned by the caller. On error it only logs the code and message.
 */
package com.hihonor.gamecenter.fallback.core.dialog2;

import com.hihonor.gamecenter.fallback.core.bean.LoginRealNameActivityConfig;
import com.hihonor.gamecenter.fallback.core.config2.ResultCallback;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ActivityConfigCallback implements ResultCallback<LoginRealNameActivityConfig> {
    /**
     * Shared holder: after onSuccess its element holds the latest config, while onError leaves
     * whatever it held before untouched.
     */
    final Ref.ObjectRef<LoginRealNameActivityConfig> configRef;
    final RealNameController controller;

    ActivityConfigCallback(Ref.ObjectRef<LoginRealNameActivityConfig> objectRef, RealNameController realNameController) {
        this.configRef = objectRef;
        this.controller = realNameController;
    }

    @Override
    public void onSuccess(LoginRealNameActivityConfig loginRealNameActivityConfig) {
        Intrinsics.checkNotNullParameter(loginRealNameActivityConfig, "t");
        this.configRef.element = loginRealNameActivityConfig;
        SDKLog log = SDKLog.INSTANCE;
        // Borrows the controller's log tag so both sides log under one tag.
        String tag = RealNameController.getTag(this.controller);
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        log.i(tag, "getActivityConfigData onSuccess");
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "message");
        SDKLog log = SDKLog.INSTANCE;
        String tag = RealNameController.getTag(this.controller);
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        log.i(tag, "getActivityConfigData onFail code=" + errorCode + " message=" + errorMessage);
    }
}
