/*
 * Singleton failure handler for package installs. The generic invoke(Object) casts its argument to
 * ApiException, logs it at debug level under the ApiManager tag and returns Unit, so install
 * failures are only logged.
 */
package com.hihonor.gamecenter.fallback.core;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InstallNormalFailureCallback extends Lambda implements Function1 {
    public static final InstallNormalFailureCallback INSTANCE = new InstallNormalFailureCallback();
    InstallNormalFailureCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not an ApiException makes this cast throw ClassCastException.
        invoke((ApiException) obj);return Unit.INSTANCE;
    }

    public final void invoke(ApiException apiException) {
        SDKLog.INSTANCE.d("ApiManager", "installPackageNormal onFailure " + apiException);
    }


}
