/*
 * Reacts to visibility status replies from the cloud game by setting the dispatcher's flag that
 * decides whether outgoing messages are sent or queued. It parses the message. On state 0 it reads
 * the body's extra parameters, records the cloud game source with the reporter, and maps the
 * status string to the flag: "onStop" clears it, "firstFrameArrival" sets it and replays the
 * queued messages, and any other value sets it. Every other path (unparseable message, state 1,
 * any other state) sets the flag to true, so no failure leaves sending blocked. The handler shares
 * the dispatcher's pending queue and flag, and the dispatcher keeps it registered for all later
 * status messages.
 */
package com.hihonor.gamecenter.gamesdk.sdk.cloudgame.message;

import com.hihonor.gamecenter.cloudgame.data.CloudGameMessage;
import com.hihonor.gamecenter.cloudgame.data.CloudGameMessageConverter;
import com.hihonor.gamecenter.cloudgame.data.ExtraParameters;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.cloudproxy.CloudGameReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityVisibleStatusHandler implements MessageHandler {
    private final MessageDispatcher messageDispatcher;
    private final CloudGameMessageConverter messageConverter = new CloudGameMessageConverter();
    private final String TAG = "PAVisibleStatusMH";

    public ActivityVisibleStatusHandler(MessageDispatcher messageDispatcher) {
        this.messageDispatcher = messageDispatcher;
    }

    @Override
    public void handleMessage(String message) {
        SDKLog.INSTANCE.d(this.TAG, "ActivityVisibleStatus result:" + message);
        CloudGameMessage cloudGameMessage = this.messageConverter.parseCloudGameMessage(message);
        if (cloudGameMessage != null) {
            int state = cloudGameMessage.getState();
            if (state == 0) {
                String businessBody = cloudGameMessage.getBusinessBody();
                ExtraParameters extraParameters = (ExtraParameters) JsonUtil.INSTANCE.parse(businessBody, ExtraParameters.class);
                SDKLog.INSTANCE.d(this.TAG, "ActivityVisibleStatus success bean:" + extraParameters);
                CloudGameReporter cloudGameReporter = CloudGameReporter.INSTANCE;
                // Defaults to the empty string when the body did not parse or has no source, so
                // the reporter is never given null.
                String source = "";
                String cloudGameSource = extraParameters != null ? extraParameters.getCloudGameSource() : null;
                if (cloudGameSource != null) {
                    source = cloudGameSource;
                }
                cloudGameReporter.setCloudGameSource(source);
                String activityVisibleStatus = extraParameters != null ? extraParameters.getActivityVisibleStatus() : null;
                if (activityVisibleStatus != null) {
                    switch (activityVisibleStatus) {
                        case "firstFrameArrival":
                            // The game is visible again: resend the messages queued while it was hidden
                            this.messageDispatcher.setStatusFirstFrameArrival(true);
                            // Snapshot the live queue and clear it before replaying, so dispatch
                            // can append to the dispatcher's queue again without disturbing this
                            // loop. With the flag just set to true, each entry is sent in its
                            // original order and its handler is registered again.
                            List arrayList = new ArrayList();
                            arrayList.addAll(this.messageDispatcher.getPendingMessages());
                            this.messageDispatcher.getPendingMessages().clear();
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                MessageDispatcher.PendingSendMessage pendingSendMessage = (MessageDispatcher.PendingSendMessage) it.next();
                                this.messageDispatcher.dispatch(pendingSendMessage.getMessage(), pendingSendMessage.getHandler());
                                // Removes only from the local copy; the dispatcher's queue was
                                // already cleared above.
                                it.remove();
                            }
                            break;
                        // From here on, dispatch queues every outgoing message until a later
                        // status sets the flag back to true.
                        case "onStop":
                            this.messageDispatcher.setStatusFirstFrameArrival(false);
                            break;
                        case "cloud_game_sdk_init":
                            this.messageDispatcher.setStatusFirstFrameArrival(true);
                            break;
                        // Unknown status strings count as visible, so sending resumes. Messages
                        // queued earlier stay queued until a "firstFrameArrival" status arrives.
                        default:
                            this.messageDispatcher.setStatusFirstFrameArrival(true);
                            break;
                    }
                } else {
                    // A success reply with no status string is also treated as visible.
                    this.messageDispatcher.setStatusFirstFrameArrival(true);
                }
                SDKLog.INSTANCE.d(this.TAG, "ActivityVisibleStatus  messageDispatcher.statusFirstFrameArrival = " + this.messageDispatcher.getStatusFirstFrameArrival());
            } else if (state != 1) {
                SDKLog.INSTANCE.e(this.TAG, "ActivityVisibleStatus state is other state = " + cloudGameMessage.getState());
                this.messageDispatcher.setStatusFirstFrameArrival(true);
            } else {
                SDKLog.INSTANCE.d(this.TAG, "ActivityVisibleStatus result: fail ");
                this.messageDispatcher.setStatusFirstFrameArrival(true);
            }
        } else {
            SDKLog.INSTANCE.e(this.TAG, "ActivityVisibleStatus cloudGameMessage is null");
            this.messageDispatcher.setStatusFirstFrameArrival(true);
        }
    }
}
