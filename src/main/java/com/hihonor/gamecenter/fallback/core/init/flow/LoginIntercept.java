/*
 * Runs the login step of SDK initialization as one interceptor of a chain. It signs in the account
 * through the session's API manager, authorizes the result with the config module, and then
 * fetches the login host config; the chain proceeds only when that fetch succeeds. Each failure
 * ends in one onInitFailure call, a confirm dialog that can restart sign-in, or an error dialog
 * from LoginManager. Some login-data codes restart the whole sign-in, bounded by loginTryCount
 * against maxLoginTryCount.
 */
package com.hihonor.gamecenter.fallback.core.init.flow;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.cloudservice.support.account.HonorIdSignInManager;
import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.bean.GetLoginHostBean;
import com.hihonor.gamecenter.fallback.core.config2.AccountSignInListener;
import com.hihonor.gamecenter.fallback.core.config2.ResultCallback;
import com.hihonor.gamecenter.fallback.core.dialog.callback.LoadStateCallback;
import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.interfaces.EventCallback;
import com.hihonor.gamecenter.fallback.core.login.LoginManager;
import com.hihonor.gamecenter.fallback.core.report.ReportManager;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.common.framework.data.GetLoginResultBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

import kotlin.text.StringsKt;

/**
 * 登录流程拦截器，负责处理荣耀账号登录和游戏登录
 */
public final class LoginIntercept extends Interceptor {
    private static final LoginMarker marker = new LoginMarker();
    /**
     * doReconnection checks against this limit. With 3, the fourth reconnection request fails
     * instead of retrying.
     */
    private final int maxLoginTryCount = 3; // 最大登录重试次数
    private final Session session2;
    /**
     * Set only in intercept, so the timing reported in fetchLoginData covers every retry and
     * dialog wait since the interceptor started.
     */
    private long loginStartTime; // 登录开始时间
    /**
     * Raised on each doReconnection call and never reset in this class, so the retry budget covers
     * this instance's whole lifetime, not a single attempt.
     */
    private int loginTryCount; // 登录尝试次数
    /**
     * fetchLoginData uses it to apply the host info, close the loading dialog and show the error
     * dialog for codes 7008 and 7009.
     */
    private LoginManager loginDataCache; // 登录数据管理器

    public LoginIntercept(Session session) {
        super(session);
        session2 = session;
        loginDataCache = new LoginManager(session2);
    }

    public final long getLoginStartTime() {
        return loginStartTime;
    }

    @Override
    public void intercept(Chain chain) throws IOException {
        super.intercept(chain);
        loginStartTime = SystemClock.elapsedRealtime(); // 记录登录开始时间
        SDKLog.INSTANCE.i("sdkInit", "LDIntercept start");

        // 登录状态为 2 时直接继续
        if (session2.getLoginState() == 2) {
            // At login state 2 no sign-in happens and no init callback fires. The chain proceeds
            // at once, or the method just returns when chain is null.
            if (chain != null) {
                chain.proceed();
            }
            return;
        }
        startLogin(chain); // 开始登录流程
    }

    /**
     * Cancels at this step. The cancelled flag is set before init fails with REMOVE_ACCOUNT, and
     * the chain is not proceeded.
     */
    @Override
    public void execute() {
        SDKLog.INSTANCE.i("sdkInit", "LDIntercept cancel");
        session2.setCancelled(true); // 标记已取消

        // 回调账号移除错误
        session2.getInitController().onInitFailure(ErrorCode.REMOVE_ACCOUNT.getCode(), ErrorCode.REMOVE_ACCOUNT.getMessage());
    }

    /**
     * Called from intercept, from the confirm-dialog retry and from doReconnection. Each call
     * issues a fresh sign-in request with the session's app id.
     */
    private final void startLogin(Chain chain) {
        SDKLog.INSTANCE.i("sdkInit", "LDIntercept login");

        // 未登录荣耀账号时，延迟关闭加载框
        if (!HonorIdSignInManager.isLogin(AppContextHolder.INSTANCE.getAppContext())) {
            // When no account is signed in on the device, a dismissal of the login loading dialog
            // is scheduled 400 ms later, independent of the sign-in callback below.
            ThreadUtils.INSTANCE.postDelayed(() -> dismissLoadingOnLogin(this), 400L);
        }

        // 调用荣耀账号登录
        session2.getApiManager().loginHonorAccount(new GetLoginResultBean(session2.getAppId()), (EventCallback) new EventCallback() {
            @Override
            public void onDetails(String openid, String author, String loginType) {
                SDKLog.INSTANCE.i("sdkInit", "LDIntercept honor account success");

                session2.setOpenId(openid); // 保存 openid
                session2.setLoggedIn(true); // 标记已登录

                if (!session2.isSilentMode()) {
                    session2.getDialogProxy().showLoginLoadingDialog();
                }

                signInAccount(chain, author, loginType); // 账号授权
            }

            @Override
            public void onStatus(int i, String message) {
                SDKLog.INSTANCE.i("sdkInit", "LDIntercept honor account fail");

                // 关闭加载框
                session2.getDialogProxy().dismissLoginLoadingDialog();

                // 上报错误信息
                if (i == ErrorCode.SIGN_IN_AUTH.getCode() && StringsKt.contains((CharSequence) message, (CharSequence) "SilentSignIn failed. account error code:", false)) {
                    session2.getReportManager().reportLoginError(2, extractCode(message, "SilentSignIn failed. account error code:", ",message:"), extractMessage(message, ",message:"));
                } else if (i == ErrorCode.SIGN_IN_AUTH.getCode() && StringsKt.contains((CharSequence) message, (CharSequence) "Authorization failed. account error code:", false)) {
                    session2.getReportManager().reportLoginError(4, extractCode(message, "Authorization failed. account error code:", ",message:"), extractMessage(message, ",message:"));
                } else {
                    session2.getReportManager().reportLoginError(1, i, message);
                }

                SDKLog.INSTANCE.d("sdkInit", "LDIntercept code:" + i);

                // 根据错误码处理
                if (i == ErrorCode.GAME_STATE_NOT_LOGIN.getCode() || i == ErrorCode.GAME_CANCEL_LOGIN.getCode()) {
                    // Only the not-logged-in and cancelled codes reach this branch, which offers
                    // to restart sign-in. Every other code goes to onInitFailure as received.
                    postShowLoadingDialog(chain); // 显示可重试登录的对话框
                } else {
                    session2.getInitController().onInitFailure(i, message); // 回调错误
                }
            }
        });
    }

    /**
     * Runs after the 400 ms delay set in startLogin. Exceptions from the dialog proxy are logged,
     * so the delayed task does not throw.
     */
    private static final void dismissLoadingOnLogin(LoginIntercept this$0) {
        try {
            this$0.session2.getDialogProxy().dismissLoginLoadingDialog();
        } catch (Exception e) {
            SDKLog.INSTANCE.e("sdkInit", "onLogin no login dismiss dialog exception msg=" + e.getMessage());
        }
    }

    // 解析失败时返回默认错误码
    private final int extractCode(String message, String prefix, String suffix) {
        try {
            if (message != null) {
                // Expects the message to begin with prefix. The code is the text from
                // prefix.length up to the first suffix, so "...error code:31,message:x" yields 31.
                // A missing suffix gives index -1 and substring throws; that case, a non-numeric
                // code and a null message all return the SIGN_IN_AUTH code.
                return Integer.parseInt(message.substring(prefix.length(), StringsKt.indexOf((CharSequence) message, suffix, 0, false)));
            }
            SDKLog.INSTANCE.d("sdkInit", "extractCode message is null");
            return ErrorCode.SIGN_IN_AUTH.getCode();
        } catch (Throwable throwable) {
            SDKLog.INSTANCE.d("sdkInit", "extractCode runCatching onFailure " + throwable.getMessage());
            return ErrorCode.SIGN_IN_AUTH.getCode();
        }
    }

    // 解析失败时返回原消息
    private final String extractMessage(String message, String prefix) {
        try {
            if (message != null) {
                // Returns everything after the first prefix, for example "busy" from
                // "...code:31,message:busy". A null message, or any exception, returns the input
                // unchanged.
                return message.substring(StringsKt.indexOf((CharSequence) message, prefix, 0, false) + prefix.length(), message.length());
            }
            SDKLog.INSTANCE.d("sdkInit", "extractMessage message is null");
            return message;
        } catch (Throwable throwable) {
            SDKLog.INSTANCE.d("sdkInit", "extractMessage runCatching onFailure " + throwable.getMessage());
            return message;
        }
    }

    /**
     * Only a successful authorization continues to fetchLoginData, so the chain never proceeds
     * past a failed authorization.
     */
    private final void signInAccount(Chain chain, String author, String loginType) {
        session2.getConfigModule().loginData((AccountSignInListener) new AccountSignInListener() {
            @Override
            public void onSuccess() {
                fetchLoginData(chain, loginType); // 获取游戏登录数据
            }

            @Override
            public void onError(int i, String s) {
                session2.getDialogProxy().dismissLoginLoadingDialog(); // 关闭加载框
                // Keeps the original code in the text. Code 12 with "bad" gives the
                // GAME_STATE_FAILED message followed by ",error code:12,error message:bad".
                String s2 = ErrorCode.GAME_STATE_FAILED.getMessage() + ",error code:" + i + ",error message:" + s;
                session2.getInitController().onInitFailure(ErrorCode.GAME_STATE_FAILED.getCode(), s2); // 回调错误
            }
        }, author);
    }

    private final void fetchLoginData(Chain chain, String loginType) {
        session2.getConfigProvider().getLoginHostConfig(new ResultCallback<GetLoginHostBean>() {
            @Override
            public void onSuccess(GetLoginHostBean t) {
                session2.setLoginDataState(1);
                SDKLog.INSTANCE.i("sdkInit", "LDIntercept login data success");

                GetLoginHostBean.GetLoginHostInfo data = t.getData(); // 获取登录主机信息
                session2.setLoginResult(1);

                // 上报登录耗时
                session2.getReportManager().reportTiming("2", "7", SystemClock.elapsedRealtime() - getLoginStartTime(), loginType, 0, null);

                loginDataCache.handleLoginInfo(data); // 处理登录信息
                loginDataCache.dismissLoading(); // 关闭加载框

                // 按登录类型上报成功
                if (TextUtils.equals((CharSequence) loginType, (CharSequence) "0")) {
                    // loginType "0" and "1" map to report codes 2 and 4, the same codes used for
                    // silent and authorization failures in startLogin. Any other value, null
                    // included, maps to 1.
                    session2.getReportManager().reportLogin(2);
                } else if (TextUtils.equals((CharSequence) loginType, (CharSequence) "1")) {
                    session2.getReportManager().reportLogin(4);
                } else {
                    session2.getReportManager().reportLogin(1);
                }

                if (chain != null) {
                    chain.proceed(); // 继续拦截器链
                }
            }

            @Override
            public void onError(int i, String message) {
                SDKLog.INSTANCE.i("sdkInit", "LDIntercept login data fail");

                // 按登录类型上报失败
                if (TextUtils.equals((CharSequence) loginType, (CharSequence) "0")) {
                    session2.getReportManager().reportLoginError(2, i, message);
                } else if (TextUtils.equals((CharSequence) loginType, (CharSequence) "1")) {
                    session2.getReportManager().reportLoginError(4, i, message);
                } else {
                    session2.getReportManager().reportLoginError(1, i, message);
                }

                // Codes 7008 and 7009 are handled the same way: the loading dialog closes and an
                // error dialog is shown. Neither branch proceeds the chain or calls onInitFailure
                // in this class.
                switch (i) {
                    case 7008:
                        session2.getDialogProxy().dismissLoginLoadingDialog();
                        loginDataCache.showErrorDialog(i);
                        break;
                    case 7009:
                        session2.getDialogProxy().dismissLoginLoadingDialog();
                        loginDataCache.showErrorDialog(i);
                        break;
                    default: // 其他错误，重试登录
                        retryLoginData(chain, Integer.valueOf(i));
                        break;
                }
            }
        });
    }

    /**
     * A handler on the main looper runs the confirm dialog on the UI thread 100 ms after onStatus
     * has dismissed the loading dialog.
     */
    private final void postShowLoadingDialog(Chain chain) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> showLoadingDialog(this, chain), 100L);
    }

    private static final void showLoadingDialog(LoginIntercept this$0, Chain chain) {
        this$0.session2.getDialogProxy().showConfirmTipDialog((LoadStateCallback) new LoadStateCallback() {
            @Override
            public void onLoadStart() {
                // Retry calls startLogin directly, not doReconnection, so confirm-dialog retries
                // do not consume loginTryCount.
                this$0.startLogin(chain); // 重试登录
            }

            @Override
            public void onLoadEnd() {
                this$0.session2.getInitController().onInitFailure(ErrorCode.GAME_CANCEL_LOGIN.getCode(), ErrorCode.GAME_CANCEL_LOGIN.getMessage()); // 取消登录
            }
        });
    }

    /**
     * Codes 7001, 7002, 7003 and 501 go to doReconnection. Codes 7005 and 599 fail at once with
     * their mapped errors. Any other code, null included, closes the loading dialog and fails as
     * GAME_STATE_FAILED with the code in the message.
     */
    public final void retryLoginData(Chain chain, Integer num) {
        SDKLog.INSTANCE.i("sdkInit", "LDIntercept retryLoginData code -> " + num);
        boolean z = false; // 是否需要重试的标志
        if ((num != null && num.intValue() == 7001) || (num != null && num.intValue() == 7002) || (num != null && num.intValue() == 7003)) {
            z = true;
        }
        if (z || (num != null && num.intValue() == 501)) {
            doReconnection(chain, num); // 重连
        } else if (num != null && num.intValue() == 7005) {
            session2.getDialogProxy().dismissLoginLoadingDialog();
            session2.getInitController().onInitFailure(ErrorCode.GAME_STATE_NOT_APPROVED.getCode(), ErrorCode.GAME_STATE_NOT_APPROVED.getMessage());
        } else if (num != null && num.intValue() == 599) {
            session2.getDialogProxy().dismissLoginLoadingDialog();
            session2.getInitController().onInitFailure(ErrorCode.SDK_STATE_NO_SUPPORT.getCode(), ErrorCode.SDK_STATE_NO_SUPPORT.getMessage());
        } else {
            session2.getDialogProxy().dismissLoginLoadingDialog(); // 关闭加载框
            callbackGameError(num); // 回调游戏错误
        }
    }

    /**
     * The attempt is counted before it is checked. With maxLoginTryCount 3, calls one to three
     * raise loginTryCount to 1, 2 and 3 and restart sign-in, and the fourth call fails. A restart
     * reruns sign-in, authorization and the host fetch.
     */
    public final void doReconnection(Chain chain, Integer code) {
        int i = loginTryCount;
        loginTryCount = i + 1;
        SDKLog.INSTANCE.i("sdkInit", "LDIntercept doReconnection loginTryNum -> " + loginTryCount + ",code -> " + code);
        if (i + 1 <= maxLoginTryCount) {
            startLogin(chain); // 重新开始登录
            return;
        }

        // 超过最大重试次数
        session2.setLoginDataState(1);
        session2.getDialogProxy().dismissLoginLoadingDialog();
        // 7001 becomes SDK_TOKEN_INVALID, 7002 and 7003 become SDK_TOKEN_EXPIRED, and 501 falls
        // through to GAME_STATE_FAILED.
        callbackError(code); // 回调错误
    }

    private final void callbackGameError(Integer code) {
        // A null code is appended as "null", giving ",error code:null".
        String str = ErrorCode.GAME_STATE_FAILED.getMessage() + ",error code:" + code;
        session2.getInitController().onInitFailure(ErrorCode.GAME_STATE_FAILED.getCode(), str);
    }

    private final void callbackError(Integer code) {
        SDKLog.INSTANCE.i("sdkInit", "LDIntercept callbackError code -> " + code);
        if (code != null && code.intValue() == 7001) {
            session2.getInitController().onInitFailure(ErrorCode.SDK_TOKEN_INVALID.getCode(), ErrorCode.SDK_TOKEN_INVALID.getMessage());
        } else if ((code != null && code.intValue() == 7002) || (code != null && code.intValue() == 7003)) {
            session2.getInitController().onInitFailure(ErrorCode.SDK_TOKEN_EXPIRED.getCode(), ErrorCode.SDK_TOKEN_EXPIRED.getMessage());
        } else if (code != null && code.intValue() == 7005) {
            session2.getInitController().onInitFailure(ErrorCode.GAME_STATE_NOT_APPROVED.getCode(), ErrorCode.GAME_STATE_NOT_APPROVED.getMessage());
        } else if (code != null && code.intValue() == 599) {
            session2.getInitController().onInitFailure(ErrorCode.SDK_STATE_NO_SUPPORT.getCode(), ErrorCode.SDK_STATE_NO_SUPPORT.getMessage());
        } else {
            callbackGameError(code);
        }
    }

    private static final class LoginMarker {
        private LoginMarker() {
        }
    }
}
