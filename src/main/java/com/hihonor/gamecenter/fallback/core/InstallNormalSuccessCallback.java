/*
 * Singleton success handler for package installs. invoke(Object) casts the result to
 * MessageStringBean, logs it at debug level under the ApiManager tag and returns Unit, so nothing
 * beyond the log reacts to success.
 */
package com.hihonor.gamecenter.fallback.core;

import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InstallNormalSuccessCallback extends Lambda implements Function1 {
    public static final InstallNormalSuccessCallback INSTANCE = new InstallNormalSuccessCallback();
    InstallNormalSuccessCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Any other result type fails this cast with ClassCastException.
        invoke((MessageStringBean) obj);return Unit.INSTANCE;
    }

    public final void invoke(MessageStringBean messageStringBean) {
        SDKLog.INSTANCE.d("ApiManager", "installPackageNormal onSuccess " + messageStringBean);
    }


}
