/*
 * Failure callback for ApiManager.jumpToCommunity. Whatever exception the service returns, it
 * passes the fixed NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY code and message to the caller's
 * APICallback and then logs the failure.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gcjointsdk.APICallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class JumpCommunityFailureHandler extends Lambda implements Function1 {
    /**
     * The caller's callback, captured per request.
     */
    final APICallback $callback;

    JumpCommunityFailureHandler(APICallback aPICallback) {
        super(1);
        this.$callback = aPICallback;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ApiException) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ApiException apiException) {
        Intrinsics.checkNotNullParameter(apiException, "it");
        // The exception is only checked for null; its details are neither forwarded nor logged, so
        // every failure looks the same to the caller.
        this.$callback.onFailure(ErrorCode.NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY.getCode(), ErrorCode.NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY.getMessage());
        SDKLog.INSTANCE.d("ApiManager", "jump to community fail");
    }
}
