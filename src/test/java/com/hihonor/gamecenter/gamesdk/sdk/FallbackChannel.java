package com.hihonor.gamecenter.gamesdk.sdk;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;

import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.sdk.fallback.FallbackApiManager;
import com.hihonor.gamecenter.gcjointsdk.sdk.NewGameRun;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-process fallback core as the SDK's FallbackApiManager sees it: answers "server_connect" and records
 * every request it is sent.
 */
public final class FallbackChannel extends Caller.Stub {
    private static final FallbackChannel INSTANCE = new FallbackChannel();
    private final List<Message2> sent = new ArrayList<>();

    public static FallbackChannel install() {
        AppContextProvider.INSTANCE.setAppContext(org.robolectric.RuntimeEnvironment.getApplication());
        try {
            NewGameRun.end(); // a connection left by an earlier run of the game is closed
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        FallbackApiManager.INSTANCE.registerBinder("fallback_gcjoint_binder_key", INSTANCE);
        INSTANCE.sent.clear();
        return INSTANCE;
    }

    @Override
    public void send(Message2 message, Callback callback) throws RemoteException {
        sent.add(message);
        if ("server_connect".equals(message.getMessageType())) {
            Bundle result = new Bundle();
            result.putParcelable("msg_body_data", new MessageStringBean("connected"));
            callback.onResult(new ApiException(ApiException.SUCCESS, ""), result);
        }
    }

    /** The bodies of the requests of one type, in the order they were sent. */
    public List<Parcelable> bodies(String messageType) {
        List<Parcelable> bodies = new ArrayList<>();
        for (Message2 message : sent) {
            if (messageType.equals(message.getMessageType())) {
                message.getBody().setClassLoader(getClass().getClassLoader());
                bodies.add(message.getBody().getParcelable("msg_body_data"));
            }
        }
        return bodies;
    }
}
