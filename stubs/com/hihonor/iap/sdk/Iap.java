// Stand-in for Honor IAP's entry class, outside code: the game's app id and cp id, set by GCJointSdk.init.
package com.hihonor.iap.sdk;

public final class Iap {
    public static String sAppId;
    public static String sCpId;

    private Iap() {
    }
}
