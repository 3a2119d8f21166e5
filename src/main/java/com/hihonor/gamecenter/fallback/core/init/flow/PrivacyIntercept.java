/*
 * Runs the privacy-agreement step of SDK initialisation inside the interceptor chain. intercept
 * clears the pending-agreement flag and, if the user already tapped agree in this session, reports
 * the click, signs the uid and proceeds; otherwise it asks the agreement manager to check the uid
 * and lets UserUpdateListener choose between proceeding, showing the update dialog, showing the
 * plain agreement dialog or failing the init. Dialogs are posted to the main thread, and their
 * callbacks either call finishPrivacy, which signs the uid before proceeding, or report
 * PROTOCOL_INIT_FAILED to the init controller. execute cancels the session, dismisses privacy
 * dialogs and reports a REMOVE_ACCOUNT failure.
 */
package com.hihonor.gamecenter.fallback.core.init.flow;

import com.hihonor.gamecenter.fallback.core.agreement.AgreementCallback;
import com.hihonor.gamecenter.fallback.core.agreement.AgreementListener;
import com.hihonor.gamecenter.fallback.core.agreement.CompletionCallback;
import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

public final class PrivacyIntercept extends Interceptor {
    private final Session session;

    public PrivacyIntercept(Session session) {
        super(session);

        this.session = session;
    }

    @Override
    public void intercept(Chain chain) throws IOException {
        super.intercept(chain);

        session.setAgreementPending(false);
        SDKLog.INSTANCE.i("sdkInit", "UPIntercept start,click agree:" + session.isAgreeClicked());

        // agreeClicked is set by the plain dialog's onDone, so a later pass through this step
        // skips both the uid check and the dialog.
        if (session.isAgreeClicked()) {
            session.getReportManager().reportClickState(false, true);

            finishPrivacy(chain);
            return;
        }

        // The result arrives asynchronously through UserUpdateListener, which holds the chain so
        // it can continue or stop it.
        session.getAgreementManager().checkUidAgreement(new UserUpdateListener(chain));
    }

    @Override
    public void execute() {
        SDKLog.INSTANCE.i("sdkInit", "UPIntercept cancel");

        session.setCancelled(true);
        // Any open privacy dialog is closed before the failure is reported, so none stays on
        // screen once the init has been failed.
        session.getDialogProxy().dismissPrivacyDialogs();
        session.getInitController().onInitFailure(ErrorCode.REMOVE_ACCOUNT.getCode(),
                ErrorCode.REMOVE_ACCOUNT.getMessage());
    }

    /**
     * Dialog display is routed through ThreadUtils.runOnMainThread; the plain agreement dialog is
     * requested with empty title and content.
     */
    private void postPrivacyDialog(final Chain chain, final String title, final String content, final boolean needUpdateDialog) {
        ThreadUtils.runOnMainThread(new Runnable() {
            public final void run() {
                showPrivacyDialog(needUpdateDialog, PrivacyIntercept.this, title, content, chain);
            }
        });
    }

    /**
     * needUpdateDialog picks the update dialog or the plain agreement dialog; reportClickState's
     * first argument is true for the update dialog and false for the plain one, and its second is
     * true on acceptance and false on refusal.
     */
    private static final void showPrivacyDialog(boolean needUpdateDialog, final PrivacyIntercept interceptor, String title, String content, final Chain chain) {
        if (needUpdateDialog) {
            interceptor.session.getDialogProxy()
                    .showPrivacyUpdateDialog(title, content, new AgreementCallback() {
                        @Override
                        public void onDone() {
                            SDKLog.INSTANCE.i(
                                    "sdkInit", "UPIntercept update dialog,agree");

                            interceptor.session.getReportManager().reportClickState(true, true);
                            interceptor.finishPrivacy(chain);
                        }

                        // Both answers on the update dialog continue the init, so onNotAgreed
                        // reports and signs exactly like onDone.
                        @Override
                        public void onNotAgreed() {
                            SDKLog.INSTANCE.i(
                                    "sdkInit",
                                    "UPIntercept update dialog,got it");
                            interceptor.session.getReportManager().reportClickState(true, true);
                            interceptor.finishPrivacy(chain);
                        }

                        @Override
                        public void onFail(int clickMode) {
                            SDKLog.INSTANCE.i(
                                    "sdkInit",
                                    "UPIntercept update dialog,disagree");

                            // Only clickMode 1 produces a click report; any other dismiss mode
                            // fails the init without one.
                            if (clickMode == 1) {
                                interceptor.session.getReportManager().reportClickState(true, false);
                            }
                            // No proceed is called on refusal, so the chain stops and the init
                            // controller receives the failure.
                            interceptor.session.getInitController().onInitFailure(
                                    ErrorCode.PROTOCOL_INIT_FAILED.getCode(),
                                    "account privacy is onDisagree");
                        }
                    });
        } else {
            interceptor.session.getDialogProxy()
                    .showPrivacyAgreementDialog(new CompletionCallback() {
                        @Override
                        public void onDone() {
                            SDKLog.INSTANCE.i(
                                    "sdkInit",
                                    "UPIntercept dialog,agree");
                            // Recorded on the session so intercept takes the fast path on a later
                            // run.
                            interceptor.session.setAgreeClicked(true);
                            interceptor.session.getReportManager().reportClickState(false, true);
                            interceptor.finishPrivacy(chain);
                        }

                        @Override
                        public void onFail(int clickMode) {
                            SDKLog.INSTANCE.i(
                                    "sdkInit",
                                    "UPIntercept dialog,disagree,dismiss type:" + clickMode);
                            if (clickMode == 1) {
                                interceptor.session.getReportManager().reportClickState(false, false);
                            }
                            interceptor.session.getInitController().onInitFailure(
                                    (ErrorCode.PROTOCOL_INIT_FAILED.getCode()), "account privacy is onDisagree");
                        }
                    });
        }
    }

    /**
     * Signs the uid first, then proceeds if a chain exists; used by the already-clicked path and
     * by each dialog acceptance.
     */
    private void finishPrivacy(Chain chain) {
        session.getAgreementManager().signUid();

        if (chain != null) {
            chain.proceed();
        }
    }

    private final class UserUpdateListener implements AgreementListener {
        private final Chain chain;

        private UserUpdateListener(Chain chain) {
            this.chain = chain;
        }

        @Override
        public void onAgreed() {
            // The uid already has agreement, so the chain continues without calling signUid.
            SDKLog.INSTANCE.i("sdkInit", "UPIntercept finish");
            if (chain != null) {
                chain.proceed();
            }
        }

        @Override
        public void onUpdate(String updateTime, String summary) {
            // updateTime becomes the update dialog's title and summary its content.
            SDKLog.INSTANCE.i("sdkInit", "UPIntercept user has update");

            postPrivacyDialog(chain, updateTime, summary, true);
        }

        @Override
        public void onNotAgreed() {
            SDKLog.INSTANCE.i("sdkInit", "UPIntercept no agreed");
            // Login state 1 on a first init signs silently and proceeds without a dialog; state 1
            // on a later init and state 2 show the plain agreement dialog; any other state fails
            // the init with GAME_STATE_NOT_LOGIN.
            if (session.getLoginState() == 1) {
                if (session.isFirstInit()) {
                    SDKLog.INSTANCE.i("sdkInit", "UPIntercept user not agreed to sign");

                    session.getAgreementManager().signUid();

                    if (chain != null) {
                        chain.proceed();
                    }
                } else {
                    postPrivacyDialog(chain, "", "", false);
                }

            } else if (session.getLoginState() == 2) {
                postPrivacyDialog(chain, "", "", false);

            } else {
                session.getInitController().onInitFailure(
                        ErrorCode.GAME_STATE_NOT_LOGIN.getCode(),
                        ErrorCode.GAME_STATE_NOT_LOGIN.getMessage());
            }
        }
    }
}
