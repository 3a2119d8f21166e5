/*
 * Stateless cancel handler, a Kotlin Function0, that only writes a debug log under the ApiManager
 * tag when the addiction dialog call is cancelled.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AddictionDialogCanceled extends Lambda implements Function0 {
    public static final AddictionDialogCanceled INSTANCE = new AddictionDialogCanceled();

    @Override
    public Object invoke() {
        invokeBody();
        return Unit.INSTANCE;
    }

    public final void invokeBody() {
        SDKLog.INSTANCE.d("ApiManager", "startShowAddictionDialog is canceled");
    }

    AddictionDialogCanceled() {
        // Arity 0 marks this Lambda as taking no arguments.
        super(0);
    }
}
