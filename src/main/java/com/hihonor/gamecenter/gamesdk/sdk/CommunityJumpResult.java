/*
 * Result handler for the game-community jump that turns the returned JumpCommunityResultBean's
 * error code into one call on the stored APICallback. Code 0 means success,
 * NO_GAME_COMMUNITY_CONFIGURED is passed through, and any other code is reported as
 * NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.common.framework.data.JumpCommunityResultBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gcjointsdk.APICallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CommunityJumpResult extends Lambda implements Function1 {
    final APICallback callback;

    @Override
    public Object invoke(Object obj) {
        invoke((JumpCommunityResultBean) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(JumpCommunityResultBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Exactly one callback method runs per result; for example code 0 gives onSuccess with a
        // fixed text, and a nonzero code not matching NO_GAME_COMMUNITY_CONFIGURED falls to the
        // last branch.
        int errorCode = it.getErrorCode();
        if (errorCode == 0) {
            callback.onSuccess("jump to community success");
            SDKLog.INSTANCE.d("ApiManager", "jump to community success");
        } else if (errorCode == ErrorCode.NO_GAME_COMMUNITY_CONFIGURED.getCode()) {
            SDKLog.INSTANCE.d("ApiManager", "community not configured");
            callback.onFailure(ErrorCode.NO_GAME_COMMUNITY_CONFIGURED.getCode(),
                    ErrorCode.NO_GAME_COMMUNITY_CONFIGURED.getMessage());
        } else {
            // Unknown codes collapse into the generic unsupported error, so the original code is
            // neither passed on nor logged.
            callback.onFailure(ErrorCode.NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY.getCode(),
                    ErrorCode.NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY.getMessage());
        }
    }

    CommunityJumpResult(APICallback callback) {
        super(1);
        this.callback = callback;
    }
}
