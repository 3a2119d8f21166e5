/*
 * Receives the channel-info service binding set up by MmsServiceBinder, asks it once for a channel
 * name and stores that string through AppSettings.setUserAgent. The service is used for a single
 * query, so the connection unbinds from the application context as soon as the query ends, whether
 * it succeeded or not. Failures are only logged, and the stored value is left unchanged. A
 * disconnect is logged and does not rebind.
 */
package com.hihonor.gamecenter.gamesdk.sdk.shn107;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.hihonor.cloudservice.ppskit.IPPSChannelInfoService;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

public class MmsServiceConnection implements ServiceConnection {

    public static final Companion Companion = new Companion();
    private static final String TAG = "ObtainMMSUtils";

    /**
     * Reads the channel info once from the bound service, then unbinds.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder iBinder) {
        SDKLog.INSTANCE.i(TAG, "mms service connected");
        try {
            // A null binder makes asInterface return null, so the next call throws and lands in
            // the catch block rather than escaping the callback.
            IPPSChannelInfoService service = IPPSChannelInfoService.Stub.asInterface(iBinder);
            String channelInfo = service.queryChannelName(0);
            AppSettings.INSTANCE.setUserAgent(channelInfo);
            SDKLog.INSTANCE.i(TAG, "mms get result");
        } catch (Exception e) {
            SDKLog.INSTANCE.i(TAG, "getChannelInfo Exception:" + e.getMessage());
        } finally {
            // Unbinds the same instance passed to bindService; without this the binding would keep
            // the remote service alive for the life of the app.
            AppContextProvider.INSTANCE.getSAppContext().unbindService(this);
            SDKLog.INSTANCE.i(TAG, "unbind mms service");
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        SDKLog.INSTANCE.i(TAG, "mms service disconnected");
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
