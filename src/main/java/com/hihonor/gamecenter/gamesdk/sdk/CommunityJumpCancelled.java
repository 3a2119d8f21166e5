/*
 * Cancel handler for the game-community jump: it reports the NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY
 * code and message to the caller's APICallback, then logs the cancellation. Each instance holds
 * the one callback it was built with.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gcjointsdk.APICallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CommunityJumpCancelled extends Lambda implements Function0 {
    final APICallback callback;

    @Override
    public Object invoke() {
        invokeBody();
        return Unit.INSTANCE;
    }

    public final void invokeBody() {
        // A cancel reaches the caller as a failure rather than being dropped silently.
        callback.onFailure(ErrorCode.NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY.getCode(),
                ErrorCode.NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY.getMessage());
        SDKLog.INSTANCE.d("ApiManager", "jump to community cancel");
    }

    CommunityJumpCancelled(APICallback callback) {
        super(0);
        this.callback = callback;
    }
}
