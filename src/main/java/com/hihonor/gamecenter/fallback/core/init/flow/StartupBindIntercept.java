/*
 * Checks at init whether a sign token is present, and without one the chain proceeds straight
 * away. With a token, it asks the config provider for a debug error code. A returned code ends
 * init as a failure, with its message looked up by getErrorMessage. An error from that request
 * lets the chain proceed. Cancellation flags the session and reports REMOVE_ACCOUNT.
 */
package com.hihonor.gamecenter.fallback.core.init.flow;

import android.text.TextUtils;

import com.hihonor.gamecenter.fallback.core.config2.ResultCallback;
import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * 启动绑定拦截器
 * 存在签名令牌时查询 openId 签名结果，否则直接放行
 */
public final class StartupBindIntercept extends Interceptor {
    private final Session session;

    public StartupBindIntercept(Session session) {
        super(session);
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }

    public static final Session getSession(StartupBindIntercept intercept) {
        return intercept.session;
    }

    @Override
    public void intercept(Interceptor.Chain chain) throws IOException {
        super.intercept(chain);
        // A null or empty token counts as absent, per TextUtils.isEmpty.
        if (!TextUtils.isEmpty(this.session.getSignToken())) {
            subscribeResult(chain);
        } else if (chain != null) {
            chain.proceed();
        }
    }

    private void subscribeResult(final Interceptor.Chain chain) {
        this.session.getConfigProvider().getDebugErrorCode(new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer t) {
                // Success here means failure for init: the chain is never proceeded, and the
                // integer code is turned into a string for the message lookup.
                session.getInitController().onInitFailure(t, StartupBindIntercept.this.getErrorMessage(String.valueOf(t)));
            }

            @Override
            public void onError(int code, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                // When a token is present, only this error branch continues the chain.
                if (chain != null) {
                    chain.proceed();
                }
            }
        });
    }

    @Override
    public void execute() {
        SDKLog.INSTANCE.i("sdkInit", "SBIntercept cancel");
        this.session.setCancelled(true);
        this.session.getInitController().onInitFailure(ErrorCode.REMOVE_ACCOUNT.getCode(), ErrorCode.REMOVE_ACCOUNT.getMessage());
    }

    public final String getErrorMessage(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        // Matches the code as a string. For example, "307002" returns the token-expired text,
        // while an unlisted code such as "12345" returns an empty string.
        switch (code) {
            case "10007":
                return "初始化没有activity传入";
            case "10008":
                return "网络未连接";
            case "10009":
                return "SDK加载失败";
            case "10011":
                return "网络错误";
            case "10021":
                return "协议签署被拒绝";
            case "202002":
                return "用户尚未授权给应用";
            case "307001":
                return "Token无效";
            case "307002":
                return "Token过期";
            case "307003":
                return "登录状态无效";
            case "307004":
                return "未成年防沉迷时间";
            case "307005":
                return "公共接口返回错误";
            default:
                return "";
        }
    }
}
