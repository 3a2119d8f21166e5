/*
 * Success callback for a preference read: it logs the PreferenceBean and passes the bean's one
 * typed value to the result function given at construction.
 */
package com.hihonor.gamecenter.fallback.core;

import com.hihonor.gamecenter.gamesdk.common.framework.data.PreferenceBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GetPreferenceSuccessCallback extends Lambda implements Function1 {
    /**
     * The value arrives as a plain Object, so the receiver must cast it to the type it expects.
     */
    final Function1 onResult;

    GetPreferenceSuccessCallback(Function1 onResult) {
        super(1);
        this.onResult = onResult;
    }

    @Override
    public Object invoke(Object p1) {
        invoke((PreferenceBean) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(PreferenceBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        SDKLog.INSTANCE.d("ApiManager", "getPreferenceData onSuccess:" + it);
        // Types are tried in a fixed order (Long, String, Int, Boolean, Float), and only the first
        // non-null value reaches onResult; for example, a bean with both a Long and a String set
        // delivers only the Long.
        if (it.getValueLong() != null) {
            onResult.invoke(it.getValueLong());
        } else if (it.getValueString() != null) {
            onResult.invoke(it.getValueString());
        } else if (it.getValueInt() != null) {
            onResult.invoke(it.getValueInt());
        } else if (it.getValueBoolean() != null) {
            onResult.invoke(it.getValueBoolean());
        } else {
            if (it.getValueFloat() != null) {
                onResult.invoke(it.getValueFloat());
            } else {
                // Reached only when all five value fields are null; the exception propagates out
                // of invoke and onResult is never called.
                throw new IllegalArgumentException(
                    "getPreferenceData This type of data cannot be saved!");
            }
        }
    }
}
