/*
 * Holds SDK initialization until the device is online. When connected, it proceeds the chain at
 * once. Otherwise it registers a NetworkReceiver bound to that chain and posts a no-network tip
 * dialog. The first broadcast that finds a connection closes the dialog, unregisters the receiver
 * and proceeds. Cancelling the dialog unregisters the receiver and fails init unless a connection
 * was already seen.
 */
package com.hihonor.gamecenter.fallback.core.init.flow;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hihonor.gamecenter.fallback.core.dialog.callback.RetryCallback;
import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.NetworkUtil;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

/**
 * 网络检查拦截器，会监听网络变化，并根据网络状态执行相应操作
 */
public final class NetworkIntercept extends Interceptor {
    private static final NetworkMarker marker = new NetworkMarker();
    private final Session session3; // 会话对象
    private NetworkReceiver networkReceiver; // 网络状态监听器
    /**
     * Reset on each offline intercept. The first broadcast that finds a connection sets it, so
     * repeated broadcasts proceed the chain only once.
     */
    private boolean notified; // 是否已经通知过网络可用
    /**
     * Set only by the receiver and never cleared here. Once a connection has been seen, cancelling
     * the dialog no longer fails init.
     */
    private boolean networkAvailable; // 网络是否可用

    public NetworkIntercept(Session session) {
        super(session);
        session3 = session;
    }

    @Override
    public void intercept(Chain chain) throws IOException {
        super.intercept(chain);
        SDKLog.INSTANCE.i("sdkInit", "NIntercept intercept -> " + NetworkUtil.INSTANCE.isNetworkConnected());

        // 检查当前是否有网络连接
        if (!NetworkUtil.INSTANCE.isNetworkConnected()) {
            notified = false;
            NetworkReceiver networkReceiverVar = new NetworkReceiver(chain);
            this.networkReceiver = networkReceiverVar;
            session3.registerNetworkReceiver(networkReceiverVar); // 注册网络状态监听
            // The receiver is registered before the dialog is posted, so the chain can proceed
            // even if the user never touches the dialog.
            ThreadUtils.post(() -> showSettingsDialog(this)); // 显示设置对话框引导用户开启网络
        } else if (chain != null) {
            chain.proceed(); // 网络可用直接继续拦截器链
        }
    }

    private static final void showSettingsDialog(NetworkIntercept this$0) {
        // 显示无网络对话框
        this$0.session3.getDialogProxy().showTipDialog((RetryCallback) new RetryCallback() {
            @Override
            public void onRetry() {
                SDKLog.INSTANCE.i("sdkInit", "NIntercept goSetting");
                // Only opens settings; proceeding still waits for the receiver. If no activity
                // handles the settings action, the exception is caught and nothing else happens.
                this$0.openSettings(); // 跳转到系统设置页面
            }

            @Override
            public void onCancel() {
                // networkReceiver is never cleared in this class, so this check only matters when
                // cancel comes before any offline intercept.
                if (this$0.networkReceiver != null) {
                    this$0.session3.unregisterNetworkReceiver(); // 移除网络监听器
                }
                if (!this$0.networkAvailable) {
                    this$0.session3.getInitController().onInitFailure(ErrorCode.NO_NETWORK_FAILED.getCode(), ErrorCode.NO_NETWORK_FAILED.getMessage());
                }
            }
        });
    }

    private final void openSettings() {
        Intent intent = new Intent("android.settings.SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 添加新任务栈标志
        try {
            this.session3.getApiManager().intentStartActivity(intent); // 跳转到系统设置
        } catch (ActivityNotFoundException unused) {
        }
    }

    /**
     * 网络可用
     */
    private final void onNetworkAvailable(Chain chain) {
        if (notified) {
            SDKLog.INSTANCE.i("sdkInit", "NIntercept available notified");
            return;
        }
        notified = true;

        // 关闭无网络对话框
        ThreadUtils.post(() -> dismissLoadingOnNetwork(this));

        session3.unregisterNetworkReceiver(); // 移除网络监听器
        if (chain != null) {
            chain.proceed(); // 继续拦截器链
        }
    }

    private static final void dismissLoadingOnNetwork(NetworkIntercept this$0) {
        this$0.session3.getDialogProxy().dismissTipDialog();
    }

    /**
     * Sets the cancelled flag and closes the tip dialog before failing with REMOVE_ACCOUNT.
     */
    @Override
    public void execute() {
        SDKLog.INSTANCE.i("sdkInit", "NIntercept cancel");
        session3.setCancelled(true);
        session3.getDialogProxy().dismissTipDialog();
        // 回调账号移除错误信息
        session3.getInitController().onInitFailure(ErrorCode.REMOVE_ACCOUNT.getCode(), ErrorCode.REMOVE_ACCOUNT.getMessage());
    }

    private static final class NetworkMarker {
        private NetworkMarker() {
        }
    }

    /**
     * 网络状态广播接收器
     */
    public final class NetworkReceiver extends BroadcastReceiver {
        private final Chain chain; // 拦截器链

        public NetworkReceiver(Chain chain) {
            this.chain = chain;
        }

        /**
         * Ignores the intent's contents and re-checks connectivity, so broadcasts that arrive
         * while still offline change nothing and the receiver stays registered.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 检查网络连接状态变化
            if (NetworkUtil.INSTANCE.isNetworkConnected()) {
                SDKLog.INSTANCE.i("sdkInit", "NIntercept receive network available");
                networkAvailable = true;
                onNetworkAvailable(chain);
            }
        }
    }
}
