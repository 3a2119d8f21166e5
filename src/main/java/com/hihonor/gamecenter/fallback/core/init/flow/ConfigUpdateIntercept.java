/*
 * Runs during SDK initialization to request two cloud settings from the session's config provider,
 * then passes control on through the interceptor chain. The H5 activity config version is compared
 * with the version held by OfflinePackageManager. When the config is newer, it goes to the
 * session's update client for an offline download. The heartbeat frequency is stored on the
 * session as its frequency limit. Both requests start before proceed is called and nothing waits
 * on their callbacks, so their failures are only logged and never stop initialization.
 */
package com.hihonor.gamecenter.fallback.core.init.flow;

import com.hihonor.gamecenter.fallback.core.bean.UnionPluginSysConfigValue;
import com.hihonor.gamecenter.fallback.core.config2.ResultCallback;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.offline.OfflinePackageManager;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * 配置更新拦截器
 * 处理云端配置更新
 */
public final class ConfigUpdateIntercept extends Interceptor {
    /**
     * Session read by the anonymous callbacks below whenever their results arrive.
     */
    private final Session session5;

    public ConfigUpdateIntercept(Session session) {
        super(session);
        Intrinsics.checkNotNullParameter(session, "session");
        this.session5 = session;
    }

    public static final Session getSession(ConfigUpdateIntercept intercept) {
        return intercept.session5;
    }

    @Override
    public void intercept(Interceptor.Chain chain) throws IOException {
        super.intercept(chain);
        SDKLog.INSTANCE.i("sdkInit", "CUIntercept start");
        // Started first but not awaited; the chain moves on whether or not the config results have
        // come back.
        requestConfigs();
        if (chain != null) {
            chain.proceed();
        }
    }

    @Override
    public void execute() {
        // Cancellation path: flags the session as cancelled, then reports an init failure with the
        // REMOVE_ACCOUNT error.
        SDKLog.INSTANCE.i("sdkInit", "CUIntercept cancel");
        this.session5.setCancelled(true);
        this.session5.getInitController().onInitFailure(ErrorCode.REMOVE_ACCOUNT.getCode(), ErrorCode.REMOVE_ACCOUNT.getMessage());
    }

    private void requestConfigs() {
        this.session5.getConfigProvider().getH5ActivityConfig(new ResultCallback<UnionPluginSysConfigValue>() {
            @Override
            public void onSuccess(UnionPluginSysConfigValue t) {
                Intrinsics.checkNotNullParameter(t, "t");
                long h5Version = LocaleDisplayUtils.INSTANCE.parseVersionCodeLong(t.getH5zipVersionCode());
                SDKLog.INSTANCE.d("CUIntercept", "h5Version:" + h5Version + ",OfflinePackageManager.version" + OfflinePackageManager.INSTANCE.getVersion());
                // A parsed version of 0 never triggers a download; otherwise only a strictly newer
                // remote version does. For example, remote 12 against local 10 downloads, while 10
                // against 10 logs that no update is needed.
                if (h5Version != 0 && h5Version > OfflinePackageManager.INSTANCE.getVersion()) {
                    SDKLog.INSTANCE.i("CUIntercept", "h5 update");
                    // Hands over the whole config value under its key name; the return skips the
                    // no-update log.
                    session5.getUpdateClient().downloadH5OfflineFiles("sdk_h5_activity_config", t);
                    return;
                }
                SDKLog.INSTANCE.d("CUIntercept", "h5 no need update");
            }

            @Override
            public void onError(int code, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                SDKLog.INSTANCE.i("sdkInit", "CUIntercept h5 config fail code: " + code + ",message: " + message);
            }
        });
        this.session5.getConfigProvider().getHeartbeatFrequency(new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer t) {
                // Stored as received, with no range check here.
                session5.setFrequencyLimit(t);
            }

            @Override
            public void onError(int code, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                SDKLog.INSTANCE.i("sdkInit", "CUIntercept frequency config fail code: " + code + ",message: " + message);
            }
        });
    }
}
