package com.misarel.util;

import android.util.Log;

@SuppressWarnings("unused")
public abstract class AppLogger {

    public static void logError(String tag, Object msg) {
        printLog(Log.ERROR, tag,(msg != null && msg instanceof Throwable) ? ((Throwable)msg).getMessage() : msg);
    }

    public static void logException(Throwable tr) {
        logError(null, tr);
    }

    public static void logMessage(String tag, Object msg) {
        printLog(Log.ERROR, tag, msg);
    }
    
    public static void logThrowable(Throwable tr) {
        logMessage(null, tr);
    }

    public static void logErrorDetail(String tag, Object msg) {
        printLog(Log.ERROR, tag, msg);
    }

    public static void logThrowableDetail(Throwable tr) {
        logErrorInfo(null, tr);
    }

    public static void logErrorInfo(String tag, Object msg) {
        printLog(Log.ERROR, tag, msg);
    }

    public static void logErrorText(String tag, String content) {
        final String TAG_PRIFIX = "sdkcore";
        String TAG = TAG_PRIFIX;
        if (tag != null) {
            TAG = String.format("%s.%s", TAG_PRIFIX, tag);
        }
        Log.e(TAG, content);
    }
    
    public static void printLog(int priority, String tag, Object content) {
        if (!enabled) {
            return;
        }
        final String TAG_PRIFIX = "sdkcore";
        String TAG = TAG_PRIFIX;
        if (tag != null) {
            TAG = String.format("%s.%s", TAG_PRIFIX, tag);
        }
        if (TAG.length() > 23) { // 使用String.format把Tag变长了，防止出现Tag过长的情况出现(Android规定最长为23)
            TAG = TAG.substring(0, 23);
        }
        final String t;
        if (content instanceof String) {
            t = ((String)content);
        } else if (content != null && content instanceof Throwable) {
            t = ((Throwable)content).getMessage();
        } else
            t = null;
        if (t == null) {
            return;
        }
        if (t.length() < 4000) {
            Log.println(priority, TAG, t);
        } else {
            for (int i = 0; i < t.length(); i += 4000) {
                int end = i + 4000;
                if (end >= t.length()) {
                    end = t.length();
                }
                Log.println(priority, TAG, t.substring(i, end));
            }
        }
    }

    public static boolean enabled = false;

    public static void setEnabled(boolean enable) {
        AppLogger.enabled = enable;
    }

}
