// Stand-in for Honor HiAnalytics (outside code): log switch (the stand-in logs nothing).
package com.hihonor.hianalytics.util;

import android.content.Context;

public final class HiAnalyticTools {
    private HiAnalyticTools() {
    }

    public static void enableLog(Context context, int level) {
    }
}
