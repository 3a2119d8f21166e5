/*
 * Routes outgoing request messages to the cloud game and sends each reply back to the handler
 * registered for its business type. dispatch parses a message. While statusFirstFrameArrival is
 * false, it queues the message together with its handler, keeping at most 100. Otherwise it
 * reports the message with tag "1", registers the handler under the business type and sends the
 * message. onMessage, called because this object is the cloud game's receiver, reports the reply
 * with tag "4", runs the handler found for its business type, then unregisters that type. The
 * first-frame status type is never unregistered. The constructor registers the visibility handler,
 * which flips the flag and replays the queue through dispatch.
 */
package com.hihonor.gamecenter.gamesdk.sdk.cloudgame.message;

import com.hihonor.gamecenter.cloudgame.CloudGame;
import com.hihonor.gamecenter.cloudgame.data.BusinessParameters;
import com.hihonor.gamecenter.cloudgame.data.CloudGameMessage;
import com.hihonor.gamecenter.cloudgame.data.CloudGameMessageConverter;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.cloudproxy.CloudGameReporter;

import java.util.LinkedList;
import java.util.Objects;

public final class MessageDispatcher implements CloudGame.Receiver {
    public static final Companion Companion = new Companion();
    private final CloudGame cloudGame;
    private final HandlerRegistry handlerRegistry;
    private final CloudGameMessageConverter messageConverter = new CloudGameMessageConverter();
    /**
     * First-in, first-out queue of message and handler pairs held while sending is paused.
     * ActivityVisibleStatusHandler drains it directly through getPendingMessages.
     */
    private final LinkedList<PendingSendMessage> pendingMessages = new LinkedList<>();
    /**
     * Starts true, so messages are sent at once until a status reply sets it to false.
     */
    private boolean statusFirstFrameArrival = true;

    public MessageDispatcher(CloudGame cloudGame) {
        this.cloudGame = cloudGame;
        HandlerRegistry registry = new HandlerRegistry();
        this.handlerRegistry = registry;
        // Makes this instance the receiver, so replies from the cloud game arrive in onMessage.
        cloudGame.setReceiver(this);
        registry.register("message_status_first_frame_arrival", new ActivityVisibleStatusHandler(this));
    }

    /**
     * Returns the live list, not a copy; the visibility handler clears it in place.
     */
    public final LinkedList<PendingSendMessage> getPendingMessages() {
        return this.pendingMessages;
    }

    public final void setStatusFirstFrameArrival(boolean statusFirstFrameArrival) {
        this.statusFirstFrameArrival = statusFirstFrameArrival;
    }

    public final boolean getStatusFirstFrameArrival() {
        return this.statusFirstFrameArrival;
    }

    public final void dispatch(String message, MessageHandler messageHandler) {
        // A message that does not parse is dropped silently: it is not sent, not queued, and its
        // handler is never called.
        CloudGameMessage cloudGameMessage = this.messageConverter.parseCloudGameMessage(message);
        if (cloudGameMessage != null) {
            String businessType = this.messageConverter.convertToBusinessType(cloudGameMessage);
            // While the game is not visible, keep messages queued (at most 100, oldest dropped first)
            if (!this.statusFirstFrameArrival) {
                // For example, with 100 entries queued, a 101st call removes the head and appends
                // the new one, so the size stays 100.
                if (this.pendingMessages.size() >= 100) {
                    this.pendingMessages.poll();
                }
                this.pendingMessages.add(new PendingSendMessage(message, messageHandler));
                SDKLog.INSTANCE.d("MessageDispatcher", "dispatch  NoSendMessage businessType = " + businessType + " ");
                return;
            }
            BusinessParameters businessParameters = cloudGameMessage.getBusinessParameters();
            // The message id falls back to "" when the parameters or the id are missing, so the
            // report always gets a string.
            String messageId = businessParameters != null ? businessParameters.getMessageId() : "";
            if (messageId == null) {
                messageId = "";
            }
            CloudGameReporter cloudGameReporter = CloudGameReporter.INSTANCE;
            int messageCode = cloudGameMessage.getMessageCode();
            cloudGameReporter.reportMessage(messageCode, businessType, messageId, "1");
            SDKLog.INSTANCE.d("MessageDispatcher", "dispatch businessType = " + businessType + "  ;;handler = " + messageHandler + "  cloudGameMessage = " + cloudGameMessage);
            // The handler is registered before the message is sent, so a reply that arrives
            // quickly still finds its handler.
            this.handlerRegistry.register(businessType, messageHandler);
            this.cloudGame.sendMessage(message);
        }
    }

    @Override
    public void onMessage(String message) {
        // Replies that do not parse are ignored, and the registry is left untouched.
        CloudGameMessage cloudGameMessage = this.messageConverter.parseCloudGameMessage(message);
        if (cloudGameMessage != null) {
            String businessType = this.messageConverter.convertToBusinessType(cloudGameMessage);
            BusinessParameters businessParameters = cloudGameMessage.getBusinessParameters();
            String messageId = businessParameters != null ? businessParameters.getMessageId() : "";
            if (messageId == null) {
                messageId = "";
            }
            CloudGameReporter cloudGameReporter = CloudGameReporter.INSTANCE;
            int messageCode = cloudGameMessage.getMessageCode();
            cloudGameReporter.reportMessage(messageCode, businessType, messageId, "4");
            MessageHandler handler = this.handlerRegistry.getHandler(businessType);
            SDKLog.INSTANCE.d("MessageDispatcher", "onMessage messageId = " + messageId + " ;businessType = " + businessType + " ;messageHandler = " + handler);
            // A reply with no registered handler is reported and then unregistered without being
            // handled.
            if (handler != null) {
                handler.handleMessage(message);
            }
            // The visibility handler stays registered for all later status messages
            if (!"message_status_first_frame_arrival".equals(businessType)) {
                this.handlerRegistry.unregister(businessType);
            } else {
                SDKLog.INSTANCE.d("MessageDispatcher", "deal Proxy Activity Visible Status not unregisterMessageHandler ");
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * One queued send: the raw message and the handler that should receive its reply, replayed
     * together through dispatch.
     */
    public static final class PendingSendMessage {
        private final MessageHandler handler;
        private final String message;

        public PendingSendMessage(String message, MessageHandler messageHandler) {
            this.message = message;
            this.handler = messageHandler;
        }

        public final String getMessage() {
            return this.message;
        }

        public final MessageHandler getHandler() {
            return this.handler;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PendingSendMessage)) {
                return false;
            }
            PendingSendMessage pendingSendMessage = (PendingSendMessage) obj;
            if (!Objects.equals(this.message, pendingSendMessage.message)) {
                return false;
            }
            return Objects.equals(this.handler, pendingSendMessage.handler);
        }

        @Override
        public int hashCode() {
            // Combines the message and handler hashes the same way equals compares them, so equal
            // pairs hash alike.
            return (this.message.hashCode() * 31) + this.handler.hashCode();
        }

        @Override
        public String toString() {
            return "PendingSendMessage(message=" + this.message + ", handler=" + this.handler + ")";
        }
    }
}
