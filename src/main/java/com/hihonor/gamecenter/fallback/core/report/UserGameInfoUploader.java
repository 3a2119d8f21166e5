package com.hihonor.gamecenter.fallback.core.report;

import com.hihonor.gamecenter.fallback.core.bean.BaseRespBean;
import com.hihonor.gamecenter.fallback.core.bean.UserGameInfoReq;
import com.hihonor.gamecenter.fallback.core.device.ResultCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.data.UserGameInfoBean;

/**
 * Sends the user's game info through the session's user API client and forwards the outcome to the
 * ReportCallback.
 */
public final class UserGameInfoUploader {
    private final Session session;
    private final UserGameInfoBean userGameInfoPostBody;
    private final ReportCallback callback;

    /**
     * Constructor
     *
     * @param session             The session associated with the user.
     * @param userGameInfoPostBody The user's game information to be uploaded.
     * @param callback             The callback to receive the result of the upload.
     */
    public UserGameInfoUploader(Session session,
        UserGameInfoBean userGameInfoPostBody,
        ReportCallback callback) {

        this.session = session;
        this.userGameInfoPostBody = userGameInfoPostBody;
        this.callback = callback;
    }

    /**
     * Perform the upload operation.
     */
    public final void upload() {
        // The request is rebuilt from the bean on each call, so calling upload twice sends two
        // requests. session and callback must be non-null.
        session.getUserApiClient().queryUserGameInfo(
            UserGameInfoReq.Companion.generateUserGameInfoReq(userGameInfoPostBody),
            new ResultCallback<BaseRespBean>() {
                @Override
                public void onSuccess(BaseRespBean t) {
                    // The response body is ignored. Success means only that the client reported
                    // success, whatever BaseRespBean contains.
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String message) {
                    // The code and message are passed through unchanged, on whichever thread the
                    // client invokes this callback.
                    callback.onFailure(code, message);
                }
            });
    }
}
