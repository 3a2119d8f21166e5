package com.hihonor.dlinstall.ipc;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import com.hihonor.dlinstall.DownloadInstallCallback;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadListenerWrapperTest {

    private final StringBuilder calls = new StringBuilder();

    private final DownloadInstallCallback callback = (DownloadInstallCallback) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{DownloadInstallCallback.class}, (proxy, method, args) -> {
                calls.append(method.getName()).append(Arrays.toString(args)).append(';');
                return null;
            });

    @Test
    public void downloadFailFromTheServiceReachesTheCallback() throws Exception {
        DownloadListenerWrapper wrapper = new DownloadListenerWrapper(callback);
        Bundle extra = new Bundle();
        extra.putInt("key_channel", 3);
        extra.putString("key_package_name", "com.example.game");
        extra.putInt("key_error_code", 404);
        transact(wrapper, extra);
        extra.putString("key_error_message", "not found");
        transact(wrapper, extra);
        // without a package name the call is dropped
        transact(wrapper, new Bundle());

        assertEquals("onDownloadFail[3, com.example.game, 404, unknown];"
                + "onDownloadFail[3, com.example.game, 404, not found];", calls.toString());
    }

    private static void transact(DownloadListenerWrapper wrapper, Bundle extra) throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.hihonor.dlinstall.ipc.IDownloadInstallListener");
        data.writeInt(1);
        extra.writeToParcel(data, 0);
        data.setDataPosition(0);
        wrapper.asBinder().transact(1, data, null, 0);
        data.recycle();
    }
}
