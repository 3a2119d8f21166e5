/*
 * Holds process-wide SDK settings in static fields reached through the single INSTANCE, so every
 * caller sees the same values for the life of the process. Most values are plain fields whose
 * defaults are set in two static blocks. The encrypted open id and union token are read and
 * written through two PreferenceProperty delegates, keyed "open_id" and "union_token". Each
 * delegate call is passed the matching KProperty from encryptedProperties, so index 0 must stay
 * paired with the open id and index 1 with the union token.
 */
package com.hihonor.gamecenter.gamesdk.sdk.installer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class AppSettings {
    /**
     * Built before any static field below is set. This causes no trouble, because the private
     * constructor touches no state and the accessors run only after class initialisation has
     * finished.
     */
    @NotNull
    public static final AppSettings INSTANCE = new AppSettings();

    @NotNull
    private static String userAgent = "";

    private static boolean cloudEnabled;

    /**
     * Set to 600 in the static block below. Setters store any int as given with no range check, so
     * zero or negative values pass through unchanged.
     */
    private static int cacheTimeoutSeconds;
    /**
     * channelId and packageSource get no default, so they stay null until their setters run and
     * readers must handle null.
     */
    @org.jetbrains.annotations.Nullable
    private static String channelId;
    @org.jetbrains.annotations.Nullable
    private static String packageSource;

    private static boolean debugMode;

    private static boolean analyticsEnabled;

    private static boolean floatWindowEnabled;

    private static boolean reportEnabled;

    private static boolean loginRequired;

    private static int retryCount;

    private static boolean privacyAccepted;

    static {
        // Defaults are analytics enabled, every other flag disabled, retry count 0 and cache
        // timeout 600.
        cloudEnabled = false;
        cacheTimeoutSeconds = 600;
        debugMode = false;
        analyticsEnabled = true;
        floatWindowEnabled = false;
        reportEnabled = false;
        loginRequired = false;
        retryCount = 0;
        privacyAccepted = false;
    }

    private AppSettings() {
    }

    /**
     * Returns the empty string until setUserAgent stores something else.
     */
    public final String getUserAgent() {
        return userAgent;
    }

    public final void setUserAgent(String str) {
        userAgent = str;
    }

    public final void setCloudEnabled(boolean z) {
        cloudEnabled = z;
    }

    public final boolean isCloudEnabled() {
        return cloudEnabled;
    }

    public final void setCacheTimeoutSeconds(int i) {
        cacheTimeoutSeconds = i;
    }

    public final int getCacheTimeoutSeconds() {
        return cacheTimeoutSeconds;
    }

    public final void setChannelId(String str) {
        channelId = str;
    }

    public final String getChannelId() {
        return channelId;
    }

    public final void setPackageSource(String str) {
        packageSource = str;
    }

    public final String getPackageSource() {
        return packageSource;
    }

    public final void setDebugMode(boolean z) {
        debugMode = z;
    }

    public final boolean isDebugMode() {
        return debugMode;
    }

    public final void setAnalyticsEnabled(boolean z) {
        analyticsEnabled = z;
    }

    public final boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public final void setFloatWindowEnabled(boolean z) {
        floatWindowEnabled = z;
    }

    public final boolean isFloatWindowEnabled() {
        return floatWindowEnabled;
    }

    public final void setReportEnabled(boolean z) {
        reportEnabled = z;
    }

    public final boolean isReportEnabled() {
        return reportEnabled;
    }

    public final void setLoginRequired(boolean z) {
        loginRequired = z;
    }

    public final boolean isLoginRequired() {
        return loginRequired;
    }

    public final void setRetryCount(int i) {
        retryCount = i;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final void setPrivacyAccepted(boolean z) {
        privacyAccepted = z;
    }

    public final boolean isPrivacyAccepted() {
        return privacyAccepted;
    }

    // Property references handed to the preference delegates below
    static final KProperty<Object>[] encryptedProperties = new KProperty[]{
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "encryptedOpenId",
                    "getEncryptedOpenId()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "encryptedUnionToken",
                    "getEncryptedUnionToken()Ljava/lang/String;", 0))
    };

    @NotNull
    public final String getEncryptedOpenId() {
        // The delegate receives this instance and the open-id KProperty, and its result is cast to
        // String. Both delegates are built with an empty string as their second argument.
        return (String) openIdStore.getValue(this, encryptedProperties[0]);
    }

    public final void setEncryptedOpenId(@NotNull String str) {
        // A null argument throws here before the delegate is touched, so nothing is written.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        openIdStore.setValue(this, encryptedProperties[0], str);
    }

    @NotNull
    public final String getEncryptedUnionToken() {
        // Uses encryptedProperties[1] with unionTokenStore. Swapping the index would hand the
        // delegate the open-id property instead.
        return (String) unionTokenStore.getValue(this, encryptedProperties[1]);
    }

    public final void setEncryptedUnionToken(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        unionTokenStore.setValue(this, encryptedProperties[1], str);
    }

    /**
     * Static finals are set in textual order during class initialisation, so both delegates exist
     * before any accessor can be called.
     */
    private static final PreferenceProperty<String> openIdStore = new PreferenceProperty<String>("open_id", "");

    private static final PreferenceProperty<String> unionTokenStore = new PreferenceProperty<String>("union_token", "");

    /**
     * lastPackageName and lastDeeplink are plain static fields that are not delegated, and the
     * second static block starts them as empty strings.
     */
    private static String lastPackageName;

    private static String lastDeeplink;

    static {
        lastPackageName = "";
        lastDeeplink = "";
    }

    public final String getLastPackageName() {
        return lastPackageName;
    }

    public final void setLastPackageName(String str) {
        // Null is rejected here, so getLastPackageName never returns null once the class is
        // initialised. The same holds for the deeplink setter below.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        lastPackageName = str;
    }

    public final String getLastDeeplink() {
        return lastDeeplink;
    }

    public final void setLastDeeplink(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        lastDeeplink = str;
    }
}
