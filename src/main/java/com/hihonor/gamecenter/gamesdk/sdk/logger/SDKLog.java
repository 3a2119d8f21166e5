/*
 * Wraps android.util.Log behind one shared instance, with overloads that either take an explicit
 * tag, prefixed with "GCSDK_", or derive one from the calling class. Verbose and debug output
 * needs both the LOG switch and a non-production EnvConfig. Warning and tagged info output need
 * only LOG. Untagged info and every error overload are written even with LOG off. Most error
 * overloads go through log, which splits long text into pieces.
 */
package com.hihonor.gamecenter.gamesdk.sdk.logger;

import android.util.Log;

import com.hihonor.gamecenter.gamesdk.common.framework.utils.EnvConfig;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.logging.IpcLogger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SDKLog {
    public static final SDKLog INSTANCE = new SDKLog();
    /**
     * The only mutable switch, changed by setLogEnable; the per-level flags below are constants
     * fixed to true, so they never suppress output.
     */
    private static boolean LOG = true;
    private static final boolean LOG_V = true;
    private static final boolean LOG_D = true;
    private static final boolean LOG_I = true;
    private static final boolean LOG_W = true;
    private static final boolean LOG_E = true;

    public final void v(String tag, String mess) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // The message is checked for null only after the gates pass, so a null message fails only
        // when the entry would actually be written.
        if (LOG && LOG_V && EnvConfig.INSTANCE.isNonProduction()) {
            Intrinsics.checkNotNull(mess);
            Log.v("GCSDK_"+tag, mess);
        }
    }

    public final void v(String mess) {
        if (LOG && LOG_V && EnvConfig.INSTANCE.isNonProduction()) {
            Intrinsics.checkNotNull(mess);
            Log.v(getTag(), mess);
        }
    }

    /**
     * Throwable overloads do no null checks; the message and throwable go to Log unchanged.
     */
    public final void v(String mess, Throwable tr) {
        if (LOG && LOG_V && EnvConfig.INSTANCE.isNonProduction()) {
            Log.v(getTag(), mess, tr);
        }
    }

    public final void d(String tag, String mess) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (LOG && LOG_D && EnvConfig.INSTANCE.isNonProduction()) {
            Intrinsics.checkNotNull(mess);
            Log.d("GCSDK_" + tag, mess);
        }
    }

    public final void d(String mess) {
        // Unlike the other single-message overloads, this one checks for null before the gates, so
        // a null message fails even when debug output is off.
        Intrinsics.checkNotNullParameter(mess, "mess");
        if (LOG && LOG_D && EnvConfig.INSTANCE.isNonProduction()) {
            Log.d(getTag(), "" + mess);
        }
    }

    public final void d(String mess, Throwable tr) {
        if (LOG && LOG_D && EnvConfig.INSTANCE.isNonProduction()) {
            Log.d(getTag(), mess, tr);
        }
    }

    public final void i(String tag, String mess) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (LOG && LOG_I) {
            Intrinsics.checkNotNull(mess);
            Log.i("GCSDK_" + tag, mess);
        }
    }

    public final void i(String mess) {
        // Depends on LOG_I alone, so untagged info messages are still written after
        // setLogEnable(false).
        if (LOG_I) {
            Intrinsics.checkNotNull(mess);
            Log.i(getTag(), mess);
        }
    }

    public final void i(String mess, Throwable tr) {
        if (LOG_I) {
            Log.i(getTag(), mess, tr);
        }
    }

    public final void w(String tag, String mess) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (LOG && LOG_W) {
            Intrinsics.checkNotNull(mess);
            Log.w("GCSDK_" + tag, mess);
        }
    }

    public final void w(String mess) {
        if (LOG && LOG_W) {
            Intrinsics.checkNotNull(mess);
            Log.w(getTag(), mess);
        }
    }

    public final void w(String mess, Throwable tr) {
        if (LOG && LOG_W) {
            Log.w(getTag(), mess, tr);
        }
    }

    /**
     * This tagged overload calls Log.e directly, so unlike the other error overloads it does not
     * split long messages.
     */
    public final void e(String tag, String mess) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (LOG_E) {
            Intrinsics.checkNotNull(mess);
            Log.e("GCSDK_" + tag, mess);
        }
    }

    public final void e(String mess) {
        Intrinsics.checkNotNullParameter(mess, "mess");
        if (LOG_E) {
            log(getTag(), mess, null);
        }
    }

    public final void e(String mess, Throwable tr) {
        Intrinsics.checkNotNullParameter(mess, "mess");
        if (LOG_E) {
            log(getTag(), mess, tr);
        }
    }

    public final void e(String tag, String mess, Throwable tr) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(mess, "mess");
        if (LOG_E) {
            log(tag, mess, tr);
        }
    }

    public final void log(String tag, String msg, Throwable tr) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Messages longer than 4000 characters are written in 4000-character pieces
        if (msg.length() > 4000) {
            int index = 0;
            int maxLength = 4000;
            // Trace for 9500 characters: pieces 0-4000 and 4000-8000 are written, then maxLength
            // becomes 12000, which is no longer below the length, so the rest from 8000 is written
            // and the method returns. Each piece carries the same tag and throwable.
            while (index < msg.length()) {
                if (maxLength < msg.length()) {
                    String substring = msg.substring(index, maxLength);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                    Log.e("GCSDK_" + tag, substring, tr);
                    index = maxLength;
                    maxLength = maxLength + 4000;
                } else {
                    String substring2 = msg.substring(index);
                    Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                    Log.e("GCSDK_" + tag, substring2, tr);
                    return;
                }
            }
            return;
        }
        // Messages of 4000 characters or fewer, including empty ones, go out as a single entry.
        Log.e("GCSDK_" + tag, msg, tr);
    }

    // Builds the tag from the simple class name of the calling frame
    private final String getTag() {
        // Frame 0 is getTag and frame 1 the SDKLog method that called it, so the search starts at
        // 2, the code that called SDKLog.
        StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();
        Intrinsics.checkNotNullExpressionValue(trace, "Throwable().fillInStackT…         .getStackTrace()");
        for (int i = 2; i < trace.length; i++) {
            if (!Intrinsics.areEqual(trace[i].getClass(), IpcLogger.class)) {
                String className = trace[i].getClassName();
                Intrinsics.checkNotNullExpressionValue(className, "trace.get(i).getClassName()");
                // Keeps the text after the last dot, so com.example.ui.LoginActivity gives
                // GCSDK_LoginActivity. A name with no dot is kept whole because lastIndexOf
                // returns -1. A nested class keeps its "$" part.
                String className2 = className.substring(StringsKt.lastIndexOf((CharSequence) className, '.', StringsKt.getLastIndex((CharSequence) className), false) + 1);
                Intrinsics.checkNotNullExpressionValue(className2, "this as java.lang.String).substring(startIndex)");
                return "GCSDK_" + className2;
            }
        }
        // Reached when no frame from index 2 onward is accepted, for example when the stack is
        // shorter than three frames.
        return "GCSDK_";
    }

    private SDKLog() {
    }

    /**
     * The flag is static, so the change affects every caller; error output and untagged info
     * output do not depend on it.
     */
    public final void setLogEnable(boolean isEnable) {
        LOG = isEnable;
    }
}
