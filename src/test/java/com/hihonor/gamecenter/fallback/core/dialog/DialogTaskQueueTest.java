package com.hihonor.gamecenter.fallback.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.dialog.business.NetworkErrorDialog;
import com.hihonor.gamecenter.fallback.core.dialog.callback.RetryCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;
import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants;
import com.hihonor.gamecenter.gamesdk.common.framework.data.DialogActivityBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The session's dialog queue: it asks the client to start DialogActivity and shows its dialogs there in turn. */
@RunWith(RobolectricTestRunner.class)
public class DialogTaskQueueTest {

    /** A session whose client records what the core sends it. */
    public static Session newSession(List<Message2> sent) {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        return new Session("com.zdtx.yhxxkxj.honor", 1, 1, new Caller.Stub() {
            @Override
            public void send(Message2 message, Callback callback) {
                sent.add(message);
            }
        });
    }

    /** Starts the DialogActivity that the queue asked the client for, as the client's ActivityStartHandler does. */
    public static DialogActivity startRequestedActivity(List<Message2> sent) {
        shadowOf(Looper.getMainLooper()).idle();
        Message2 request = sent.stream().filter(m -> m.getMessageType().equals("client_start_dialog_activity")).findFirst().get();
        request.getBody().setClassLoader(DialogActivityBean.class.getClassLoader());
        DialogActivityBean bean = request.getBody().getParcelable("msg_body_data");
        Intent intent = new Intent().setClassName(bean.getPackageName(), bean.getActivityName())
                .putExtra(Constants.CORE_ACTIVITY_INTENT_TASK_QUEUE_KEY, bean.getTaskQueueKey());
        return Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
    }

    @Test
    public void queuedDialogsShowInTurnAndTheActivityFinishesWhenNoneIsLeft() {
        List<Message2> sent = new ArrayList<>();
        Session session = newSession(sent);
        RetryCallback noRetry = new RetryCallback() {
            @Override
            public void onRetry() {
            }

            @Override
            public void onCancel() {
            }
        };
        DialogTask<NetworkErrorDialog> first = new NetworkErrorDialog.Creator(session, noRetry);
        DialogTask<NetworkErrorDialog> second = new NetworkErrorDialog.Creator(session, noRetry);
        first.addToQueue(session);
        second.addToQueue(session);
        DialogActivity activity = startRequestedActivity(sent);
        DialogTaskQueue queue = session.getDialogQueue();

        assertTrue(first.getDialog().isShowing());
        assertEquals(first.getDialog(), queue.getActivityDialog());
        first.getDialog().dismissImmediately();
        assertTrue(second.getDialog().isShowing());
        assertEquals(1, queue.getTaskCount());

        second.getDialog().dismissImmediately();
        assertEquals(0, queue.getTaskCount());
        assertNull(queue.getActivityDialog());
        assertTrue(activity.isFinishing());
    }
}
