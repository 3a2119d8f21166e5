package com.hihonor.gamecenter.fallback.core.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.hihonor.gamecenter.fallback.core.dialog.CallbackDialog;
import com.hihonor.gamecenter.fallback.core.dialog.DialogTaskQueueTest;
import com.hihonor.gamecenter.fallback.core.dispatcher.FallbackDispatcher;
import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The game's "game over" request: the time-over dialog opens; when the player quits, the request is answered and the game ends. */
@RunWith(RobolectricTestRunner.class)
public class GameOverDialogHandlerTest {

    @Test
    public void timeOverDialogAnswersTheRequestAndEndsTheGameWhenThePlayerQuits() {
        List<Message2> sent = new ArrayList<>();
        Session session = DialogTaskQueueTest.newSession(sent);
        Message2 message = new Message2("server_show_game_over_dialog", new Bundle(), new Bundle());
        RequestWithSession request = new RequestWithSession(session, message, new Callback.Stub() {
            @Override
            public void onResult(ApiException exception, Bundle result) {
            }
        }, 1, 1, FallbackDispatcher.getInstance());
        List<Response> responses = new ArrayList<>();

        new GameOverDialogHandler().handleAsync(request, responses::add);
        DialogTaskQueueTest.startRequestedActivity(sent);
        CallbackDialog dialog = session.getDialogQueue().getActivityDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.game_sdk_time_has_expired),
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        assertTrue(responses.isEmpty());

        dialog.findViewById(R.id.btn_single_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ApiException.SUCCESS, responses.get(0).getApiException().getErrorCode());
        assertTrue(sent.stream().anyMatch(m -> m.getMessageType().equals("client_kill_process")));
    }
}
