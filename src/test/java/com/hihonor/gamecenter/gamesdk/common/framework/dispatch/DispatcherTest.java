package com.hihonor.gamecenter.gamesdk.common.framework.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.hihonor.gamecenter.gamesdk.common.framework.Interceptor;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageBooleanBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DispatcherTest {
    private final List<String> trace = new ArrayList<>();
    private ApiException answerException;
    private Bundle answerBundle;

    private void dispatch(Interceptor... interceptors) throws InterruptedException {
        CountDownLatch answered = new CountDownLatch(1);
        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public List<Interceptor> createInterceptors() {
                return Arrays.asList(interceptors);
            }
        };
        dispatcher.dispatch(new Message2("server_init", new Bundle(), new Bundle()), new Callback.Stub() {
            @Override
            public void onResult(ApiException exception, Bundle result) {
                answerException = exception;
                answerBundle = result;
                answered.countDown();
            }
        });
        assertTrue(answered.await(5, TimeUnit.SECONDS));
    }

    private Interceptor passing(String name) {
        return chain -> {
            trace.add(name);
            return chain.proceed(chain.getRequest());
        };
    }

    @Test
    public void interceptorsRunInOrderUntilOneAnswers() throws Exception {
        Interceptor answering = chain -> {
            trace.add("router");
            return new Response(chain.getRequest(), ApiException.Companion.getSUCCESS_RESULT(),
                    new MessageBooleanBean(true), null);
        };
        dispatch(passing("session"), answering, passing("never"));
        assertEquals(Arrays.asList("session", "router"), trace);
        assertEquals(0, answerException.getErrorCode());
        assertEquals(new MessageBooleanBean(true), answerBundle.getParcelable("msg_body_data"));
    }

    @Test
    public void aChainThatNobodyAnswersEndsInError2() throws Exception {
        dispatch(passing("session"));
        assertEquals(2, answerException.getErrorCode());
        assertEquals("next chain is null", answerException.getMessage());
    }

    @Test
    public void anInterceptorThatThrowsAnswersMinusOneWithItsMessage() throws Exception {
        dispatch(chain -> {
            throw new IllegalStateException("boom");
        });
        assertEquals(-1, answerException.getErrorCode());
        assertEquals("boom", answerException.getMessage());
    }
}
