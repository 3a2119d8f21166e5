/*
 * Gates SDK init on an account welcome flow, which opens a union dialog, then a session dialog,
 * then an account login request. If the welcome has already finished, the chain proceeds at once.
 * Otherwise each dialog and login callback either resumes the chain or ends init through
 * `onInitFailure`. Cancelling through `execute` dismisses the session dialog and reports failure
 * only once, guarded by the `cancelable` flag.
 */
package com.hihonor.gamecenter.fallback.core.init.flow;

import com.hihonor.gamecenter.fallback.core.dialog.callback.LoadStateCallback;
import com.hihonor.gamecenter.fallback.core.dialog.callback.ShowDismissCallback;
import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.interfaces.EventCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.ToastUtil;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.GetLoginResultBean;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WIntercept extends Interceptor {
    private final Session session;
    // Cleared after the first cancel so the cancel work runs only once
    private Boolean cancelable;

    private static final Marker marker = new Marker(null);

    @Override
    public void intercept(Chain chain) throws IOException {
        super.intercept(chain);
        // Once the welcome has finished, every later pass goes straight through without showing
        // any dialog.
        if (this.session.getWelcomeHasFinished()) {
            if (chain != null) {
                chain.proceed();
            }
        } else {
            // Set before the union dialog is shown, so the session records that an account prompt
            // is active while the dialogs are up.
            this.session.setAccountPrompting(true);
            this.session.getDialogProxy().showUnionDialog(this.session, new ShowDismissCallback() {
                @Override
                public void onShow() {
                    SDKLog.INSTANCE.i("sdkInit", "WIntercept confirm");
                    // Showing the union dialog chains straight into the session dialog, while
                    // dismissing it resumes init without a login attempt.
                    showAccountDialog(chain);
                }
                @Override
                public void onDismiss() {
                    SDKLog.INSTANCE.i("sdkInit", "WIntercept timeout");
                    if (chain != null) {
                        chain.proceed();
                    }
                }
            });
        }
    }

    private void showAccountDialog(Chain chain) {
        this.session.getDialogProxy().showSessionDialog(this.session, new LoadStateCallback() {
            @Override
            public void onLoadStart() {
                // Login starts when the dialog begins loading, and the chain resumes later from
                // `AccountLoginListener`.
                requestLogin(chain);
            }
            @Override
            public void onLoadEnd() {
                SDKLog.INSTANCE.i("sdkInit", "WIntercept account dialog cancel");
                if (chain != null) {
                    chain.proceed();
                }
            }
        });
    }

    private void requestLogin(Chain chain) {
        // Marked pending before the asynchronous login request is sent; this class never clears
        // the flag.
        this.session.setLoginPending(true);
        this.session.getApiManager().loginHonorAccount(new GetLoginResultBean(this.session.getAppId()), new AccountLoginListener(chain, this));
    }

    @Override
    public void execute() {
        // `areEqual` compares the boxed flag, so null or false both skip the whole block; because
        // the constructor sets it to true, only the first `execute` call does the cancel work.
        if (Intrinsics.areEqual(this.cancelable, true)) {
            SDKLog.INSTANCE.i("sdkInit", "WIntercept cancel");

            this.session.getDialogProxy().dismissSessionDialog();
            this.session.setCancelled(true);
            this.cancelable = false;
            this.session.getInitController().onInitFailure(ErrorCode.REMOVE_ACCOUNT_WELCOME.getCode(), ErrorCode.REMOVE_ACCOUNT_WELCOME.getMessage());
        }
    }

    public WIntercept(Session session) {
        super(session);
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
        this.cancelable = true;
    }

    private static final class Marker {
        private Marker() {}

        public /* synthetic */ Marker(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Maps the login result onto the chain: success resumes init, and each failure code either
     * resumes the chain, ends init, or does nothing.
     */
    public final class AccountLoginListener implements EventCallback {
        final Chain chain;
        final WIntercept owner;

        AccountLoginListener(Chain chain, WIntercept owner) {
            this.chain = chain;
            this.owner = owner;
        }

        @Override
        public void onDetails(String openid, String author, String loginType) {
            Intrinsics.checkNotNullParameter(openid, "openid");
            Intrinsics.checkNotNullParameter(author, "author");
            Intrinsics.checkNotNullParameter(loginType, "loginType");
            if (chain != null) {
                chain.proceed();
            }
        }

        @Override
        public void onStatus(int code, String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            // A missing account service ends init with the service's own code, without calling
            // `proceed`.
            if (code == ErrorCode.NotExist_Account_Center.getCode()) {
                owner.session.getInitController().onInitFailure(code, message);
            } else if (code == ApiException.SERVICE_ERROR_CHANGE_ACCOUNT_FAIL) {
                // A failed account switch is only reported to the user with a toast, and init
                // still goes on.
                ToastUtil.INSTANCE.showToastResource(R.string.game_sdk_change_account_fail);
                if (chain != null) {
                    chain.proceed();
                }
            } else {
                // The `REMOVE_ACCOUNT_WELCOME` code is only logged and the chain is not resumed,
                // because `execute` reports that same code through `onInitFailure`.
                if (code == ErrorCode.REMOVE_ACCOUNT_WELCOME.getCode()) {
                    SDKLog.INSTANCE.i("WIntercept", "change fail " + code + "," + message);
                } else {
                    SDKLog.INSTANCE.i("WIntercept", "change fail " + code + "," + message);
                    owner.session.getInitController().onInitFailure(code, message);
                }
            }
        }
    }
}
