/*
 * Binds to a service named by a package and class name, reports the outcome through a
 * ConnectionCallback, and reports a timeout error if no connection arrives within 5 seconds. bind
 * stores the callback and calls doBind, which starts the bind and, if the system accepts it, posts
 * a delayed message on a main-looper Handler. onServiceConnected and onNullBinding cancel that
 * message before passing the event on. A refused bind, a thrown exception and the timeout all end
 * in the callback's onError. The callback and handler belong to each instance, while the lock is
 * shared by all instances.
 */
package com.hihonor.gamecenter.gamesdk.sdk.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.hihonor.gamecenter.gamesdk.sdk.installer.InstallHelper;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CoreServiceConnection implements ServiceConnection {

    public static final CompanionHolder Companion = new CompanionHolder(null);
    private final Context context;
    private final String packageName;
    private final String serviceName;
    /**
     * Set by bind and cleared in onServiceDisconnected; while it is null, every notification below
     * is skipped.
     */
    private ConnectionCallback callBack;
    /**
     * Created lazily by scheduleTimeout and set to null by cancelTimeout or a disconnect, so the
     * next bind after either builds a fresh one.
     */
    private Handler handler;

    /**
     * Being static, this serializes binds and timeout cancellations across every instance, not
     * just within one connection.
     */
    private static final Object lock = new Object(); // 独立锁对象

    public CoreServiceConnection(Context mContext, String packageName, String serviceName) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        this.context = mContext;
        this.packageName = packageName;
        this.serviceName = serviceName;
    }

    public static final class CompanionHolder {
        private CompanionHolder() {

        }

        public CompanionHolder(DefaultConstructorMarker marker) {
            this();
        }
    }

    public interface ConnectionCallback {
        void onConnected(ComponentName componentName, IBinder iBinder);

        void onDisconnected(ComponentName componentName);

        void onNullBinding2(ComponentName componentName);

        void onError(com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException exception);
    }

    /**
     * Exceptions from unbindService, such as unbinding a connection the system does not know, are
     * logged and swallowed, so callers need no try block.
     */
    public final void unbind() {
        try {
            SDKLog.INSTANCE.i("Service", "unbind service from " + this);
            context.unbindService(this);
        } catch (Exception exception) {
            SDKLog.INSTANCE.e("Service", "unbind service exception:" + exception.getMessage());
        }
    }

    /**
     * Targets the service explicitly by component and also passes the intent to
     * InstallHelper.setPackageForIntent with the same package name.
     */
    private Intent buildIntent() {
        Intent intent = new Intent();
        SDKLog.INSTANCE.d("Service", "service:" + this.packageName + " " + this.serviceName);
        intent.setComponent(new ComponentName(this.packageName, this.serviceName));
        InstallHelper.INSTANCE.setPackageForIntent(
                intent, this.packageName);
        return intent;
    }

    /**
     * The callback is stored before binding so that errors raised synchronously inside doBind,
     * including a refused bind, already reach it; any exception from building the intent or
     * binding becomes a SERVICE_ERROR_BIND_SERVICE error instead of propagating.
     */
    public final void bind(ConnectionCallback callBack) {
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        this.callBack = callBack;
        try {
            doBind();
        } catch (Exception ex) {
            SDKLog.INSTANCE.e("Service", "bind core service Exception: " + ex.getMessage());
            notifyError(com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
                            .Companion
                            .generateApiException(
                                    com.hihonor.gamecenter.gamesdk.common.framework.data
                                    .ApiException
                                            .SERVICE_ERROR_BIND_SERVICE, "bind core service Exception: " + ex.getMessage()));
        }
    }

    private void doBind() {
        Intent intent = buildIntent();
        // Starting the bind and scheduling the timeout happen under the shared lock, so
        // cancelTimeout, which takes the same lock, cannot run between these two steps.
        synchronized (lock) {
            SDKLog.INSTANCE.i("Service", "startService");
            boolean bindServiceStatus = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            SDKLog.INSTANCE.i("Service", "bindServiceStatus = " + bindServiceStatus);
            // True only means the bind was started, so the timeout covers a connection that never
            // arrives; false is reported at once and no timeout is scheduled.
            if (bindServiceStatus) {
                scheduleTimeout();
            } else {
                SDKLog.INSTANCE.e("Service", "bindServiceStatus fail");
                notifyError(com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
                                .Companion
                                .generateApiException(
                                        com.hihonor.gamecenter.gamesdk.common.framework.data
                                                .ApiException
                                                .SERVICE_ERROR_BIND_SERVICE,
                                        "bind core service Exception: " + "bindServiceStatus fail"
                                ));
            }
        }
    }

    private void notifyError(com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
                                     error) {
        if (this.callBack != null) {
            Intrinsics.checkNotNull(this.callBack);
            this.callBack.onError(error);
        }
    }

    /**
     * An existing handler is reused after its pending timeout message is removed, so repeated
     * binds keep at most one timeout queued on it; otherwise a new main-looper handler is made,
     * with handleTimeout as its callback.
     */
    private void scheduleTimeout() {
        if (this.handler != null) {
            Intrinsics.checkNotNull(handler);
            handler.removeMessages(1001);
        } else {
            handler = new Handler(
                    Looper.getMainLooper(),
                    msg -> handleTimeout(this, msg)
            );
        }
        Handler handler = this.handler;
        Intrinsics.checkNotNull(handler);
        // Message code 1001 marks the timeout; if nothing removes it within 5000 ms, handleTimeout
        // reports SERVICE_ERROR_SERVICE_TIME_OUT.
        handler.sendEmptyMessageDelayed(1001, 5000L);
    }

    /**
     * Static callback that receives the connection explicitly; it returns true only for the
     * timeout message, marking it handled, and false for any other message. The timeout only calls
     * onError and does not unbind.
     */
    private static final boolean handleTimeout(CoreServiceConnection this$0, Message msg) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (msg != null && msg.what == 1001) {
            SDKLog.INSTANCE.e("Service", "bind core service time out");
            this$0.notifyError(com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
                            .Companion
                            .generateApiException(
                                    com.hihonor.gamecenter.gamesdk.common.framework.data
                                    .ApiException
                                            .SERVICE_ERROR_SERVICE_TIME_OUT,
                                    "bind core service Exception: " + "bind core service time out"
                            ));
            return true;
        }
        return false;
    }

    /**
     * Removes the pending timeout and drops the handler under the lock; when the handler is
     * already null there is nothing pending and nothing is done.
     */
    private void cancelTimeout() {
        synchronized (lock) {
            if (this.handler != null) {
                Intrinsics.checkNotNull(handler);
                handler.removeMessages(1001);
                this.handler = null;
            }
        }
    }

    @Override  // android.content.ServiceConnection
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Intrinsics.checkNotNullParameter(componentName, "componentName");
        Intrinsics.checkNotNullParameter(iBinder, "iBinder");
        SDKLog.INSTANCE.i("Service", "enter onServiceConnected.");
        // Cancelling before notifying removes the still-queued timeout message, so it is not
        // delivered after this success is reported.
        cancelTimeout();
        if (this.callBack != null) {
            Intrinsics.checkNotNull(this.callBack);
            this.callBack.onConnected(componentName, iBinder);
        }
    }

    @Override  // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName componentName) {
        Intrinsics.checkNotNullParameter(componentName, "componentName");
        SDKLog.INSTANCE.i("Service", "enter onServiceDisconnected.");
        if (this.callBack != null) {
            Intrinsics.checkNotNull(this.callBack);
            this.callBack.onDisconnected(componentName);
        }
        // With the handler and callback cleared, a timeout message still queued later reaches
        // notifyError, finds no callback and does nothing; further events are ignored until bind
        // is called again.
        this.handler = null;
        this.callBack = null;
    }

    @Override // android.content.ServiceConnection
    public void onNullBinding(ComponentName componentName) {
        Intrinsics.checkNotNullParameter(componentName, "componentName");
        SDKLog.INSTANCE.e("Service", "enter onNullBinding, than unBind.");
        // A null binding also ends the wait, so the timeout is cancelled; this method does not
        // unbind itself and leaves that to whatever onNullBinding2 does.
        cancelTimeout();
        if (this.callBack != null) {
            Intrinsics.checkNotNull(this.callBack);
            this.callBack.onNullBinding2(componentName);
        }
    }
}
