/*
 * Logging facade. The log* methods use the fixed tag APM_XHTTP and the print* methods take a tag;
 * every call is dropped while enabled is false. Output goes to the pluggable printer if one is
 * set, otherwise to android.util.Log.
 */
package com.hihonor.gamecenter.fallback.core.security.crypto.util;

import android.util.Log;

public class XhttpLog {
    private static LogPrinter printer = null;
    /**
     * Starts false, so all messages are dropped by default.
     */
    private static boolean enabled = false;

    public static void logInfo(String msg) {
        if (enabled) {
            XhttpLog.printInfo("APM_XHTTP", msg);
        }
    }

    public static void logDebug(String msg) {
        if (enabled) {
            XhttpLog.printDebug("APM_XHTTP", msg);
        }
    }

    public static void logError(String msg) {
        if (enabled) {
            XhttpLog.printError("APM_XHTTP", msg);
        }
    }

    public static void printDebug(String tag, String msg) {
        if (!enabled) {
            return;
        }
        if (printer != null) {
            printer.debug(tag, msg);
            return;
        }
        Log.d(tag, msg);
    }

    public static void printError(String tag, String msg) {
        if (!enabled) {
            return;
        }
        if (printer != null) {
            printer.error(tag, msg);
            return;
        }
        Log.e(tag, msg);
    }

    public static void printInfo(String tag, String msg) {
        if (!enabled) {
            return;
        }
        if (printer != null) {
            printer.info(tag, msg);
            return;
        }
        Log.i(tag, msg);
    }

    /**
     * Custom sink that replaces android.util.Log for all three levels when assigned to printer.
     */
    public interface LogPrinter {
        void debug(String tag, String log);

        void error(String tag, String log);

        void info(String tag, String log);
    }
}
