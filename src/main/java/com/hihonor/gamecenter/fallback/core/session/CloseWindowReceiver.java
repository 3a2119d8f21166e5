/*
 * Broadcast receiver tied to one Session that ends that session when a broadcast arrives.
 * onReceive logs the intent and calls session.finish(false, 2) without looking at the intent's
 * action or extras.
 */
package com.hihonor.gamecenter.fallback.core.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CloseWindowReceiver extends BroadcastReceiver {
    /**
     * Fixed at construction; it is the only session this receiver can finish.
     */
    private final Session session;

    public CloseWindowReceiver(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        SDKLog.INSTANCE.d(TAG, "onReceive -> " + intent);
        // The intent is not inspected, so any broadcast delivered to this receiver finishes the
        // session.
        this.session.finish(false, 2);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final CloseWindowReceiver.Companion Companion = new CloseWindowReceiver.Companion((DefaultConstructorMarker) null);
    /**
     * Log tag used by onReceive.
     */
    private static final String TAG = "CloseSystemWindowReceiver";

}
