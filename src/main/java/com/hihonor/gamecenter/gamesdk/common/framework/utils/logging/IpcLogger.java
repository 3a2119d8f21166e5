/*
 * Writes to Android's Log with tags prefixed "GCIPC_", gated by static level flags that are all
 * set to true. debug also requires EnvConfig to report a non-production environment, while error
 * and logMessage ignore the enabled switch. logMessage derives its tag from the call stack and
 * goes through log, which splits long messages.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.utils.logging;

import android.util.Log;

import com.hihonor.gamecenter.gamesdk.common.framework.utils.EnvConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 日志类
 */
public final class IpcLogger {

    public final static IpcLogger INSTANCE = new IpcLogger();

    private IpcLogger() {
    }

    private static boolean enabled = true;
    private static final boolean verboseEnabled = true;
    private static final boolean debugEnabled = true;
    private static final boolean infoEnabled = true;
    private static final boolean warnEnabled = true;
    private static final boolean errorEnabled = true;

    public final void debug(String tag, String msg) {
        if (enabled && debugEnabled) {
            if (EnvConfig.INSTANCE.isNonProduction()) {
                Log.d("GCIPC_" + tag, msg);
            }
        }
    }

    public final void info(String tag, String msg) {
        if (enabled && infoEnabled) {
            Log.i("GCIPC_" + tag, msg);
        }
    }

    public final void error(String tag, String msg) {
        if (errorEnabled) {
            Log.e("GCIPC_" + tag, msg);
        }
    }

    public final void logMessage(String mess) {
        if (errorEnabled) {
            log(callerTag(), mess, null);
        }
    }

    // Messages longer than 4000 characters are written in 4000-character pieces.
    public final void log(String tag, String msg, Throwable tr) {
        if (msg.length() > 4000) {
            int start = 0;
            int end = 0;
            // A 9000-character message is written as pieces 0–4000, 4000–8000 and 8000–9000, each
            // with the same throwable attached.
            while (start < msg.length()) {
                end = start + 4000;
                if (end < msg.length()) {
                    Log.e("GCIPC_" + tag, msg.substring(start, end), tr);
                } else {
                    Log.e("GCIPC_" + tag, msg.substring(start), tr);
                }
                start = end;
            }
        } else {
            Log.e("GCIPC_" + tag, msg, tr);
        }
    }

    private String callerTag() {
        StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();
        String callingClass = "";
        // Starting at index 2 skips the frames of callerTag and logMessage, so for a direct call
        // the first frame examined belongs to logMessage's caller.
        for (int i = 2; i < trace.length; i++) {
            if (Intrinsics.areEqual(trace[i].getClass(), IpcLogger.class)) {
                continue;
            }
            final String className = trace[i].getClassName();
            // Keeps the text after the last dot, so a.b.Foo gives Foo. A name without a dot stays
            // whole because lastIndexOf returns -1.
            callingClass = className.substring(StringsKt.lastIndexOf(className, '.', StringsKt.getLastIndex(className), false) + 1);
            break;
        }
        // If no frame is found, the class part stays empty and only the prefix is returned.
        return "GCIPC_" + callingClass;
    }
}
