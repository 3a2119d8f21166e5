/*
 * A zero-argument Kotlin function object. Each call to invoke starts a new background thread named
 * "reporter" and returns a Handler bound to that thread's looper.
 */
package com.hihonor.gamecenter.fallback.core.report;

import android.os.Handler;
import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates a Handler running on a new "reporter" background thread.
 */
final class ReporterHandlerHolder extends Lambda<Handler> implements Function0<Handler> {

     ReporterHandlerHolder() {
        // 0 is the arity of the function.
        super(0);
    }

    @Override
    public final Handler invoke() {
        HandlerThread handlerThread = new HandlerThread("reporter");
        // The thread must be started before getLooper, because getLooper waits for a live thread's
        // looper. No code here quits the thread.
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    }
    public static final ReporterHandlerHolder INSTANCE = new ReporterHandlerHolder();
}
