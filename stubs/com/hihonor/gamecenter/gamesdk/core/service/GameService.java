// Stand-in for the Game Center app's (com.hihonor.id) GameService, a host that isn't here: its binder serves the
// server_* protocol over the tree's AIDL (Caller / Callback). The protocol itself is answered by the core put in
// place as `core` (the start side hands it the in-tree fallback core, MessageRequestHandler); only the jump to the
// game community, which only the Game Center app offers (the in-tree core has no handler for it), is answered here,
// with the success the app gives once it shows its community page. The app's core speaks the SDK's InitParamsBean and
// ResultBean where the in-tree core speaks InitParamsFallbackBean and ResultFallbackBean, whose parcels are the same:
// the stand-in passes them over in the other form.
package com.hihonor.gamecenter.gamesdk.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.InitParamsBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.InitParamsFallbackBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.JumpCommunityResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ResultFallbackBean;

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
                convert(message.getBody(), InitParamsBean.class, InitParamsFallbackBean.CREATOR);
                core.send(message, new Callback.Stub() {
                    @Override
                    public void onResult(ApiException exception, Bundle result) throws RemoteException {
                        convert(result, ResultFallbackBean.class, ResultBean.CREATOR);
                        callback.onResult(exception, result);
                    }
                });
            } else {
                callback.onResult(ApiException.Companion.generateApiException(
                        ApiException.SERVICE_ERROR_SERVICE_DISABLED, "no core"), new Bundle());
            }
        }
    };

    private static void convert(Bundle bundle, Class<?> from, Parcelable.Creator<?> to) {
        bundle.setClassLoader(from.getClassLoader());
        Object body = bundle.get("msg_body_data"); // server_connect carries a binder, not a parcel
        if (from.isInstance(body)) {
            Parcel parcel = Parcel.obtain();
            ((Parcelable) body).writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            bundle.putParcelable("msg_body_data", (Parcelable) to.createFromParcel(parcel));
            parcel.recycle();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
