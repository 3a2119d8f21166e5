package com.hihonor.gamecenter.fallback.core.update;

/**
 * Result of installing a downloaded HONOR ID package (InstallHonorIdActivity).
 */
public interface InstallResultListener {
    void onInstallFinish();

    void onNotHonorIdApk();

    void onInstallFail();
}
