/*
 * Stateless Function1 success handler for the download-result update call; it logs the message
 * from the returned MessageStringBean at debug level and has no other effect.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DownloadResultSuccess extends Lambda implements Function1 {
    public static final DownloadResultSuccess INSTANCE = new DownloadResultSuccess();

    @Override
    public Object invoke(Object obj) {
        invoke((MessageStringBean) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(MessageStringBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The message is joined directly to the fixed text with no separator.
        SDKLog.INSTANCE.d("ApiManager", it.getMessage() + "downLoadResultUpdate is onSuccess");
    }

    DownloadResultSuccess() {
        super(1);
    }
}
