/*
 * Holds the per-package state the registry keeps for a web view: the package name, its session, a
 * start count and a result callback. Only the count can change after construction, through
 * setStartCount, which the registry uses to count starts up and down.
 */
package com.hihonor.gamecenter.fallback.core.activity;

import com.hihonor.gamecenter.fallback.core.dialog.callback.ResultCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;

import java.util.Objects;

public final class WebViewBean {
    private final String packageName;
    private final Session session;
    /**
     * Mutable count of live starts; the registry never lowers it below zero.
     */
    private int startCount;
    private final ResultCallback floatDialogListener;

    public WebViewBean(String packageName, Session session, int startCount, ResultCallback floatDialogListener) {
        this.packageName = packageName;
        this.session = session;
        this.startCount = startCount;
        this.floatDialogListener = floatDialogListener;
    }

    public Session getSession() {
        return session;
    }

    public void setStartCount(int startCount) {
        this.startCount = startCount;
    }

    public int getStartCount() {
        return startCount;
    }

    public ResultCallback getFloatDialogListener() {
        return floatDialogListener;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WebViewBean)) {
            return false;
        }
        WebViewBean other = (WebViewBean) o;
        return Objects.equals(packageName, other.packageName)
                && Objects.equals(session, other.session)
                && startCount == other.startCount
                && Objects.equals(floatDialogListener, other.floatDialogListener);
    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual factor 31, so beans with equal fields hash alike; a null
        // listener adds 0 on the next line.
        int result = ((packageName.hashCode() * 31 + session.hashCode()) * 31 + startCount) * 31;
        return result + (floatDialogListener == null ? 0 : floatDialogListener.hashCode());
    }

    @Override
    public String toString() {
        return "WebViewBean(packageName=" + packageName + ", session=" + session + ", startCount=" + startCount
                + ", floatDialogListener=" + floatDialogListener + ")";
    }
}
