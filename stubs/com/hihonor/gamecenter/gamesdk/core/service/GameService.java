// Stand-in for the Game Center app's (com.hihonor.id) GameService, a host that isn't here: its binder serves the
// server_* protocol over the tree's AIDL (Caller / Callback). The protocol itself is answered by the core put in
// place as `core` (the start side hands it the in-tree fallback core, MessageRequestHandler); only the jump to the
// game community, which only the Game Center app offers (the in-tree core has no handler for it), is answered here,
// with the success the app gives once it shows its community page. The app's core reads the init parameters as the
// SDK's InitParamsBean; the in-tree core reads them as InitParamsFallbackBean, whose parcel is the same, so the
// stand-in passes them over in that form.
package com.hihonor.gamecenter.gamesdk.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.InitParamsBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.InitParamsFallbackBean;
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
                message.getBody().setClassLoader(InitParamsBean.class.getClassLoader());
                if (message.getBody().getParcelable("msg_body_data") instanceof InitParamsBean) {
                    Parcel parcel = Parcel.obtain();
                    message.getBody().<InitParamsBean>getParcelable("msg_body_data").writeToParcel(parcel, 0);
                    parcel.setDataPosition(0);
                    message.getBody().putParcelable("msg_body_data", InitParamsFallbackBean.CREATOR.createFromParcel(parcel));
                    parcel.recycle();
                }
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
