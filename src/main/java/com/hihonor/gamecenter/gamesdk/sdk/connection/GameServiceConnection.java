package com.hihonor.gamecenter.gamesdk.sdk.connection;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;

import com.hihonor.gamecenter.gamesdk.common.framework.ApiConnection;
import com.hihonor.gamecenter.gamesdk.common.framework.ApiTask;
import com.hihonor.gamecenter.gamesdk.common.framework.ConnectionCallback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.dispatcher.ClientDispatcher;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;
import com.hihonor.gamecenter.gamesdk.sdk.installer.GcmCipher;
import com.hihonor.gamecenter.gamesdk.sdk.installer.MultiWindowChecker;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;

/**
 * Two-way connection to the game center's core service (com.hihonor.id): binds the service, hands it a
 * {@link ClientMessageForwarder} in "server_connect" and serves the core's client_* requests with a
 * {@link ClientDispatcher}.
 */
public class GameServiceConnection extends ApiConnection {
    private final ClientDispatcher dispatcher = new ClientDispatcher(this);
    private CoreServiceConnection serviceConnection;

    public GameServiceConnection(ConnectionCallback connectionCallback) {
        super(connectionCallback);
    }

    @Override
    protected String getLogTag() {
        return "GSConnection";
    }

    public final ClientDispatcher getDispatcher() {
        return dispatcher;
    }

    @Override
    public void doConnect() {
        getState().setConnecting();
        serviceConnection = new CoreServiceConnection(AppContextProvider.INSTANCE.getSAppContext(),
                Constants.CORE_PACKAGE_NAME, Constants.CORE_SERVICE_NAME);
        serviceConnection.bind(new CoreServiceConnection.ConnectionCallback() {
            @Override
            public void onConnected(ComponentName componentName, IBinder iBinder) {
                onServiceBound(iBinder);
            }

            @Override
            public void onDisconnected(ComponentName componentName) {
                fail(ApiException.Companion.generateApiException(ApiException.SERVICE_ERROR_SERVICE_DEAD_DISCONNECTED,
                        "service disconnected"));
            }

            @Override
            public void onNullBinding2(ComponentName componentName) {
                fail(ApiException.Companion.generateApiException(ApiException.SERVICE_ERROR_BIND_SERVICE,
                        "null binding"));
            }

            @Override
            public void onError(ApiException exception) {
                fail(exception);
            }
        });
    }

    @Override
    public void doDisconnect() {
        getState().setDisconnecting();
        release();
    }

    /**
     * The core gave up waiting for this side: the pending tasks fail and the service is let go.
     */
    public void flushPending() {
        fail(ApiException.Companion.generateApiException(ApiException.SERVICE_ERROR_SERVICE_TIME_OUT, "service timeout"));
    }

    private synchronized void onServiceBound(IBinder iBinder) {
        SDKLog.INSTANCE.i(getLogTag(), "service bound");
        getState().setWaitingTwoWay();
        setRemoteService(Caller.Stub.asInterface(iBinder));
        Bundle body = new Bundle();
        body.putBinder("msg_body_data", new ClientMessageForwarder(this));
        execute(new ApiTask<Object>(new Message2("server_connect", createHeader(), body), exception -> {
            SDKLog.INSTANCE.i(getLogTag(), "connect failed: " + exception);
            fail(exception);
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, result -> {
            SDKLog.INSTANCE.i(getLogTag(), "both connected");
            onConnectionEstablished();
            return Unit.INSTANCE;
        }));
    }

    private void fail(ApiException exception) {
        release();
        notifyFailure(exception);
    }

    private void release() {
        getState().setDisconnected();
        setRemoteService(null);
        CoreServiceConnection connection = serviceConnection;
        serviceConnection = null;
        if (connection != null) {
            connection.unbind();
        }
    }

    private Bundle createHeader() {
        String packageSource = AppSettings.INSTANCE.getPackageSource();
        return MessageUtil.INSTANCE.createSDKHeaderBundle(AppContextProvider.INSTANCE.getSAppContext(),
                GcmCipher.INSTANCE.decrypt(AppSettings.INSTANCE.getEncryptedOpenId()),
                GcmCipher.INSTANCE.decrypt(AppSettings.INSTANCE.getEncryptedUnionToken()), "2.0.15.301", "20015301",
                AppSettings.INSTANCE.isDebugMode(), AppSettings.INSTANCE.isAnalyticsEnabled(),
                AppSettings.INSTANCE.isFloatWindowEnabled(), AppSettings.INSTANCE.isReportEnabled(),
                AppSettings.INSTANCE.isLoginRequired(), AppSettings.INSTANCE.getLastPackageName(),
                AppSettings.INSTANCE.getLastDeeplink(), packageSource == null ? "" : packageSource,
                MultiWindowChecker.INSTANCE.getMultiWindowFlag(), false);
    }
}
