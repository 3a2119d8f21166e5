// Stand-in for the Game Center app's (com.hihonor.id) GameService, a host that isn't here: its binder serves the
// server_* protocol over the tree's AIDL (Caller / Callback). The protocol itself is answered by the core put in
// place as `core` (the start side hands it the in-tree fallback core, MessageRequestHandler); only the jump to the
// game community, which only the Game Center app offers (the in-tree core has no handler for it), is answered here,
// with the success the app gives once it shows its community page.
package com.hihonor.gamecenter.gamesdk.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.JumpCommunityResultBean;

public class GameService extends Service {
    /** The Game Center's server side that answers the server_* requests. */
    public static volatile Caller core;

    private final Caller.Stub binder = new Caller.Stub() {
        @Override
        public void send(Message2 message, Callback callback) throws RemoteException {
            if ("server_jump_community".equals(message.getMessageType())) {
                Bundle result = new Bundle();
                result.putParcelable("msg_body_data", new JumpCommunityResultBean(0));
                callback.onResult(ApiException.Companion.getSUCCESS_RESULT(), result);
            } else if (core != null) {
                core.send(message, callback);
            } else {
                callback.onResult(ApiException.Companion.generateApiException(
                        ApiException.SERVICE_ERROR_SERVICE_DISABLED, "no core"), new Bundle());
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
