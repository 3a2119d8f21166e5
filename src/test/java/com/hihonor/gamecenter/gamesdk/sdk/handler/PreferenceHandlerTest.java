package com.hihonor.gamecenter.gamesdk.sdk.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcelable;

import com.hihonor.gamecenter.gamesdk.common.framework.ConnectionCallback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.PreferenceBean;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.connection.ClientMessageForwarder;
import com.hihonor.gamecenter.gamesdk.sdk.connection.GameServiceConnection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The core reads and writes the game's "gc_sdk_sp_name" preferences with client_put_sp / client_get_sp, sent to
 * the binder that the SDK hands over in server_connect.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceHandlerTest {
    private ClientMessageForwarder forwarder;
    private ApiException answerException;
    private Bundle answer;

    @Before
    public void setUp() {
        AppContextProvider.INSTANCE.setAppContext(RuntimeEnvironment.getApplication());
        forwarder = new ClientMessageForwarder(new GameServiceConnection(new ConnectionCallback() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onConnectionFailed(ApiException apiException) {
            }
        }));
    }

    private Parcelable send(String type, Parcelable body) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putParcelable("msg_body_data", body);
        CountDownLatch answered = new CountDownLatch(1);
        forwarder.send(new Message2(type, new Bundle(), bundle), new Callback.Stub() {
            @Override
            public void onResult(ApiException exception, Bundle result) {
                answerException = exception;
                answer = result;
                answered.countDown();
            }
        });
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        answer.setClassLoader(getClass().getClassLoader());
        return answer.getParcelable("msg_body_data");
    }

    private static PreferenceBean bean(String key, Integer value, Integer defaultValue) {
        return new PreferenceBean(key, null, null, null, null, value, defaultValue, null, null, null, null);
    }

    @Test
    public void aPutValueIsReadBackAndAnAbsentKeyGivesTheDefault() throws Exception {
        send("client_put_sp", bean("pref_test_count", 5, null));
        assertEquals(ApiException.SUCCESS, answerException.getErrorCode());

        PreferenceBean stored = (PreferenceBean) send("client_get_sp", bean("pref_test_count", null, 0));
        PreferenceBean absent = (PreferenceBean) send("client_get_sp", bean("pref_test_absent", null, 7));

        assertEquals(Integer.valueOf(5), stored.getValueInt());
        assertEquals(Integer.valueOf(7), absent.getValueInt());
        assertEquals(5, RuntimeEnvironment.getApplication().getSharedPreferences("gc_sdk_sp_name", 0)
                .getInt("pref_test_count", 0));
    }

    @Test
    public void aRequestWithoutPreferenceIsRejected() throws Exception {
        send("client_put_sp", new MessageStringBean("not a preference"));

        assertEquals(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY, answerException.getErrorCode());
    }
}
