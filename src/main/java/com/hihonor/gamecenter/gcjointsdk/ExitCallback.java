package com.hihonor.gamecenter.gcjointsdk;

/**
 * The answer of GCJointSdk.exit: the exit dialog's result code.
 */
public interface ExitCallback {
    void onExit(int responseCode);
}
