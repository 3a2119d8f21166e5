// Stand-in for Honor HiAnalytics (outside code): the user id attached to later events.
package com.hihonor.hianalytics.v2;

public final class HiAnalytics {
    private static volatile String upid;

    private HiAnalytics() {
    }

    public static void setUPID(String id) {
        upid = id;
    }

    public static String getUPID() {
        return upid;
    }
}
