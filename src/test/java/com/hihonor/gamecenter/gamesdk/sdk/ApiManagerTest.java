package com.hihonor.gamecenter.gamesdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;

import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants;
import com.hihonor.gamecenter.gamesdk.common.framework.data.GetSdkVersionBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * With the game center installed, ApiManager binds its core service; the connection is two-way: the core calls
 * the game back through the binder handed over in server_connect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK alone, without the game's start
public class ApiManagerTest {
    private final List<String> received = new CopyOnWriteArrayList<>();
    private Caller client;

    private final Caller.Stub core = new Caller.Stub() {
        @Override
        public void send(Message2 message, Callback callback) throws android.os.RemoteException {
            received.add(message.getMessageType());
            if ("server_connect".equals(message.getMessageType())) {
                client = Caller.Stub.asInterface(message.getBody().getBinder("msg_body_data"));
                Bundle result = new Bundle();
                result.putParcelable("msg_body_data", new MessageStringBean("connected"));
                callback.onResult(new ApiException(ApiException.SUCCESS, ""), result);
            }
        }
    };

    @Test
    public void requestsReachTheBoundCoreWhichCallsTheGameBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextProvider.INSTANCE.setAppContext(app);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(Constants.CORE_PACKAGE_NAME, Constants.CORE_SERVICE_NAME), core);

        ApiManager.instance.initiateSdk();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("server_connect", "server_sdk_initiate"), received);

        CountDownLatch answered = new CountDownLatch(1);
        Bundle[] answer = new Bundle[1];
        client.send(new Message2("client_get_version", new Bundle(), new Bundle()), new Callback.Stub() {
            @Override
            public void onResult(ApiException exception, Bundle result) {
                answer[0] = result;
                answered.countDown();
            }
        });
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        answer[0].setClassLoader(getClass().getClassLoader());
        assertEquals(20015301, ((GetSdkVersionBean) answer[0].getParcelable("msg_body_data")).getVersionCode());
    }
}
