package com.hihonor.gamecenter.gamesdk.sdk.download;

/**
 * What to download: the file's url and the package it installs ("" for a file that is no package).
 */
public final class DownloadInfo {
    private String url;
    private String packageName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
