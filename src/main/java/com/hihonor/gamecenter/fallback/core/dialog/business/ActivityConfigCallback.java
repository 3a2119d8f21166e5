/*
 * Receives the result of the real-name activity config request and stores it in a shared reference
 * cell that ConfirmLoginDialog reads back. A success writes the config into the cell and logs it.
 * An error is only logged and leaves the cell empty, so the dialog sees null.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import com.hihonor.gamecenter.fallback.core.bean.LoginRealNameActivityConfig;
import com.hihonor.gamecenter.fallback.core.config2.ResultCallback;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

public final class ActivityConfigCallback implements ResultCallback<LoginRealNameActivityConfig> {
    final kotlin.jvm.internal.Ref.ObjectRef<LoginRealNameActivityConfig> configRef;
    final ConfirmLoginDialog dialog;

    ActivityConfigCallback(kotlin.jvm.internal.Ref.ObjectRef<LoginRealNameActivityConfig> configRef,
            ConfirmLoginDialog dialog) {
        this.configRef = configRef;
        this.dialog = dialog;
    }

    @Override // com.hihonor.gamecenter.fallback.core.config2.ResultCallback
    public void onSuccess(LoginRealNameActivityConfig loginRealNameActivityConfig) {
        // The dialog reads this cell right after issuing the request, so a value stored here
        // reaches it only when this runs within that same call.
        configRef.element = loginRealNameActivityConfig;
        SDKLog.INSTANCE.i(ConfirmLoginDialog.getTag(dialog), "getActivityConfigData onSuccess");
    }

    @Override // com.hihonor.gamecenter.fallback.core.config2.ResultCallback
    public void onError(int code, String message) {
        SDKLog.INSTANCE.i(ConfirmLoginDialog.getTag(dialog), "getActivityConfigData onFail code=" + code + " message=" + message);
    }
}
