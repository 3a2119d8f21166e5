/*
 * Handles the end of a game session. It reads a MessageStringBean from the request, may clear the
 * stored encrypted credentials, reports the move to background to a duration tracker, and then
 * asks ActivityTracker to kill the app. It picks the tracker by comparing the caller's process id
 * with this process's own. A request from inside this process goes to the fallback tracker, and a
 * request from any other process goes to DurationCollector. An unreadable body stops the handler
 * before any state changes.
 */
package com.hihonor.gamecenter.gamesdk.sdk.handler;

import android.os.Process;

import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.ActivityTracker;
import com.hihonor.gamecenter.gamesdk.sdk.duration.DurationCollector;
import com.hihonor.gamecenter.gamesdk.sdk.fallback2.FallbackDurationTracker;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.jvm.internal.Intrinsics;

/**
 * 游戏退出后调用
 */
public final class GameOverHandler implements RequestHandler {

    private final String tag = GameOverHandler.class.getSimpleName();

    @Override
    public Response handle(Request request) {
        SDKLog.INSTANCE.i(tag, "GameOverHandler handle");
        request.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
        Object obj = request.getMessage().getBody().getParcelable("msg_body_data");
        if (!(obj instanceof MessageStringBean)) {
            obj = null;
        }
        MessageStringBean bean = (MessageStringBean) obj;

        if (bean == null) {
            return new Response(request, ApiException.Companion
                    .generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY),
                    new MessageStringBean("install package normal"), null, 8);
        }

        // Only the exact string "1" clears both tokens. Any other message, including null, leaves
        // them as they are.
        if (Intrinsics.areEqual(bean.getMessage(), "1")) {
            AppSettings.INSTANCE.setEncryptedUnionToken("");
            AppSettings.INSTANCE.setEncryptedOpenId("");
        }
        // Example: if the caller's pid is 1234 and this process is also 1234, the fallback tracker
        // records the background event. Any other pid routes the event to DurationCollector.
        if (request.getCallingPid() == Process.myPid()) {
            FallbackDurationTracker.Companion.getInstance().onBackground(2);
        } else {
            DurationCollector.Companion.getInstance().onBackground(2);
        }
        // The kill request comes only after the background event has been handed to a tracker.
        ActivityTracker.INSTANCE.killApp();
        return new Response(request, ApiException.Companion.getSUCCESS_RESULT(),
                new MessageStringBean("game over"), null, 8);
    }
}
