/*
 * Queues request tasks for a remote service and sends them once a Caller is available. execute
 * stamps each task with this connection and either sends it at once or parks it in pendingTasks
 * and calls connect. Subclasses implement doConnect and doDisconnect, set the service with
 * setRemoteService, and then call onConnectionEstablished, which flushes parked tasks, or
 * notifyFailure, which fails every parked and in-flight task. Sent tasks stay in callbackTasks
 * until ApiTask.finish calls resolve. The public mutators synchronize on this object, and
 * ConnectionState holds the lifecycle value they test.
 */
package com.hihonor.gamecenter.gamesdk.common.framework;

import android.os.RemoteException;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.logging.IpcLogger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import kotlin.jvm.internal.Intrinsics;

public abstract class ApiConnection {
    private final ConnectionCallback connectionCallback;
    private final String logTag = "Connection";
    private final ConnectionState state = new ConnectionState(0);
    /**
     * Tasks accepted while not connected, in arrival order; drained by flushPending or
     * failPending.
     */
    private final Queue<ApiTask<?>> pendingTasks = new LinkedList();
    /**
     * Tasks already sent and awaiting a reply; each leaves through resolve when it finishes.
     */
    private final Queue<ApiTask<?>> callbackTasks = new LinkedList();
    /**
     * Volatile because it may be set from a thread other than the sender; it must be non-null
     * before any send.
     */
    private volatile Caller remoteService;

    public abstract void doConnect();

    public abstract void doDisconnect();

    public ApiConnection(ConnectionCallback connectionCallback) {
        Intrinsics.checkNotNullParameter(connectionCallback, "connectionCallback");
        this.connectionCallback = connectionCallback;
    }

    protected String getLogTag() {
        return this.logTag;
    }

    protected final ConnectionState getState() {
        return this.state;
    }

    public final boolean isConnected() {
        return this.state.isConnected();
    }

    public final boolean isWaitingTwoWay() {
        return this.state.isWaitingTwoWay();
    }

    public final boolean isConnecting() {
        return this.state.isConnecting();
    }

    public final void setRemoteService(Caller caller) {
        this.remoteService = caller;
    }

    public final Caller getRemoteService() {
        return this.remoteService;
    }

    /**
     * Only a state that is neither connected (which includes disconnecting) nor connecting reaches
     * doConnect, so a timed-out or disconnected connection binds again while repeated calls during
     * binding do nothing.
     */
    public final synchronized void connect() {
        if (isConnected()) {
            IpcLogger.INSTANCE.info(getLogTag(), "client is connected");
        } else if (isConnecting()) {
            IpcLogger.INSTANCE.info(getLogTag(), "client is connecting");
        } else {
            doConnect();
        }
    }

    public final synchronized void disconnect() {
        // Allowed only from CONNECTED or WAITING_TWO_WAY; any other state just logs.
        if (this.state.canLaunchDisconnect()) {
            doDisconnect();
        } else {
            IpcLogger.INSTANCE.info(getLogTag(), "cannot launch disconnect");
        }
    }

    private final void sendRequest(ApiTask<?> apiTask) {
        // Registered before sending so a reply arriving on a binder thread finds the task counted.
        // If sending throws, finish removes it again through resolve; this works here because the
        // caller already holds this monitor and Java locks are reentrant.
        this.callbackTasks.add(apiTask);
        try {
            Caller caller = this.remoteService;
            // A null service throws NullPointerException, which the RemoteException catch below
            // does not handle.
            Intrinsics.checkNotNull(caller);
            caller.send(apiTask.getMessage(), new ResponseCallback(apiTask));
        } catch (RemoteException e) {
            IpcLogger.INSTANCE.debug(getLogTag(), String.valueOf(e));
            this.state.setDisconnected();
            // The plain Object result is never a Bundle, so the task's failure handler runs with
            // the disconnected error.
            apiTask.finish(ApiException.Companion.generateApiException(ApiException.SERVICE_ERROR_SERVICE_DISCONNECTED, String.valueOf(e)), new Object());
        }
    }

    private final void enqueueRequest(ApiTask<?> apiTask) {
        // Example: while WAITING_TWO_WAY, a task whose message type is server_connect is sent
        // straight away so the handshake can finish; any other task, or server_connect in another
        // unconnected state, is parked and triggers connect.
        if (isConnected()) {
            sendRequest(apiTask);
        } else if (!Intrinsics.areEqual(apiTask.getMessage().getMessageType(), "server_connect")
                || !isWaitingTwoWay()) {
            this.pendingTasks.add(apiTask);
            connect();
        } else {
            sendRequest(apiTask);
        }
    }

    private final void failPending(ApiException exception) {
        // Both queues are copied and cleared before finishing, because finish calls resolve, which
        // removes from callbackTasks; iterating a live queue at that point would raise
        // ConcurrentModificationException.
        List pending = new ArrayList();
        for (Object task : this.pendingTasks) {
            Intrinsics.checkNotNullExpressionValue(task, "it");
            pending.add(task);
        }
        this.pendingTasks.clear();
        for (Object task : pending) {
            ((ApiTask) task).finish(exception, new Object());
        }
        List waiting = new ArrayList();
        for (Object task : this.callbackTasks) {
            Intrinsics.checkNotNullExpressionValue(task, "it");
            waiting.add(task);
        }
        this.callbackTasks.clear();
        for (Object task : waiting) {
            ((ApiTask) task).finish(exception, new Object());
        }
        // The listener is told only after every queued task has received the exception.
        this.connectionCallback.onConnectionFailed(exception);
    }

    public final synchronized <Result> void execute(ApiTask<Result> apiCall) {
        Intrinsics.checkNotNullParameter(apiCall, "apiCall");
        // Must come before enqueueing so finish can call resolve even if the first send fails
        // immediately.
        apiCall.setConnection(this);
        enqueueRequest(apiCall);
    }

    public final synchronized void resolve(ApiTask<?> apiCall) {
        Intrinsics.checkNotNullParameter(apiCall, "apiCall");
        IpcLogger.INSTANCE.debug(getLogTag(), "resolve " + apiCall.getMessage().getMessageType());
        this.callbackTasks.remove(apiCall);
    }

    public final synchronized void onConnectionEstablished() {
        // The state becomes connected before the flush, so a task executed from inside onConnected
        // is sent directly, ahead of the older parked tasks.
        this.state.setConnected();
        this.connectionCallback.onConnected();
        flushPending();
    }

    public final synchronized void notifyFailure(ApiException apiException) {
        Intrinsics.checkNotNullParameter(apiException, "apiException");
        failPending(apiException);
    }

    private final void flushPending() {
        List pending = new ArrayList();
        for (Object task : this.pendingTasks) {
            Intrinsics.checkNotNullExpressionValue(task, "it");
            pending.add(task);
        }
        this.pendingTasks.clear();
        for (Object task : pending) {
            sendRequest((ApiTask) task);
        }
    }

    public final synchronized int getPendingCount() {
        int size;
        // Counts parked and in-flight tasks together; for example 2 waiting plus 1 awaiting a
        // reply returns 3.
        size = this.pendingTasks.size() + this.callbackTasks.size();
        IpcLogger.INSTANCE.info(getLogTag(), "wait task size:" + this.pendingTasks.size()
                + ",callback task size:" + this.callbackTasks.size());
        return size;
    }
}
