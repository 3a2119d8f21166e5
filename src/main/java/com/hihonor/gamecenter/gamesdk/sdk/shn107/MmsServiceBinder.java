/*
 * Binds the application context to the service behind the CHANNEL_SERVICE action in the
 * com.hihonor.id package, handing it a new MmsServiceConnection that reads the channel name and
 * unbinds itself; only whether the bind request was accepted is logged here.
 */
package com.hihonor.gamecenter.gamesdk.sdk.shn107;

import android.content.Context;
import android.content.Intent;

import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.installer.InstallHelper;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

public final class MmsServiceBinder {

    public static final MmsServiceBinder instance = new MmsServiceBinder();
    private static final String TAG = "ObtainMMSUtils";


    private MmsServiceBinder() {
    }

    public final void bindMmsService() {
        Intent intent = new Intent("com.hihonor.android.mms.CHANNEL_SERVICE");
        InstallHelper installHelper = InstallHelper.INSTANCE;
        installHelper.setPackageForIntent(intent, "com.hihonor.id");
        // A new connection object per call, so each bind is undone by its own unbindService; a
        // false result means the system could not start the binding and no connection callback
        // follows.
        boolean ret = AppContextProvider.INSTANCE.getSAppContext().bindService(intent, new MmsServiceConnection(),
                Context.BIND_AUTO_CREATE);
        SDKLog.INSTANCE.i(TAG, "bind mms service result: " + ret);
    }
}
