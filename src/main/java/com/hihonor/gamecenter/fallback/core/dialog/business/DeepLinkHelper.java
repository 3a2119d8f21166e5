/*
 * Builds and opens game-center deep links. Deep links count as available only on an Honor-brand
 * device where reflection finds ActivityManagerEx.startActivityOneStep(Context, Intent, int).
 * openDeepLink passes the link through appendSourceInfo, which adds or replaces a sourceInfo query
 * parameter on gamecenter-scheme URIs. It then starts a VIEW intent through the session's API
 * manager.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.ReflectionHelper;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class DeepLinkHelper {
    public static final Companion companion = new Companion(null);

    public final boolean isDeepLinkAvailable() {
        return LocaleDisplayUtils.INSTANCE.isHonorBrand() && ReflectionHelper.hasMethod("com.hihonor.android.app.ActivityManagerEx", "startActivityOneStep", new Class[]{Context.class, Intent.class, Integer.TYPE});
    }

    /**
     * A value of 1 blocks deep links whatever the device supports.
     */
    public final boolean isDeepLinkAllowed(int isNewGame) {
        return isNewGame != 1 && isDeepLinkAvailable();
    }

    public final String appendSourceInfo(String uriString, String pkgName, String pitPosition, String type) {
        try {
            Uri uri = Uri.parse(uriString);
            String scheme = uri.getScheme();
            String sourceInfo = uri.getQueryParameter("sourceInfo");
            if ("gamecenter".equals(scheme)) {
                // %2s pads a one-character value with a leading space, which the next step strips.
                // Example: com.a.b, 3 and 1 give
                // com.a.b|src_channel=unionsdk|src_pg=00|src_ssd=3|src_pos=00|src_type=1.
                String format = String.format("%1s|src_channel=unionsdk|src_pg=00|src_ssd=%2s|src_pos=00|src_type=%3s", Arrays.copyOf(new Object[]{pkgName, pitPosition, type}, 3));
                // Strip all spaces before encoding
                String deepLinkUrlNewParams = Uri.encode(StringsKt.replace(format, " ", "", false));
                // With no sourceInfo yet, the value is decoded back because appendQueryParameter
                // encodes it itself. An existing sourceInfo is replaced by the still-encoded value
                // through text substitution.
                if (sourceInfo == null || sourceInfo.length() == 0) {
                    Uri.Builder builder = Uri.parse(uriString).buildUpon();
                    builder.appendQueryParameter("sourceInfo", Uri.decode(deepLinkUrlNewParams));
                    String uri2 = builder.build().toString();
                    return uri2;
                }
                return replaceQueryParam(uriString, "sourceInfo", deepLinkUrlNewParams);
            }
            return uriString;
        } catch (Exception e) {
            SDKLog.INSTANCE.e("GCJH", "get Add Param DeepLink Url fail " + e.getMessage());
            return uriString;
        }
    }

    /**
     * Replaces every name=value run, up to the next ampersand, with name=newValue. An empty URL or
     * name returns the URL unchanged.
     */
    private final String replaceQueryParam(String originalUrl, String paramName, String newValue) {
        CharSequence urlSequence = originalUrl;
        if (!(!TextUtils.isEmpty(urlSequence) && !TextUtils.isEmpty(paramName))) {
            return originalUrl;
        }
        return new Regex("(" + paramName + "=[^&]*)").replace(urlSequence, paramName + '=' + newValue);
    }

    public final void openDeepLink(String link, Session session, String pitPosition, String type) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(appendSourceInfo(link, session.getPackageName(), pitPosition, type)));
            // 67108864 is the value of Intent.FLAG_ACTIVITY_CLEAR_TOP. NEW_TASK lets the start
            // work from a context that is not an Activity.
            intent.addFlags(67108864);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            session.getApiManager().intentStartActivity(intent);
        } catch (Exception e) {
            // Parse and start failures are only logged; the caller gets no signal.
            SDKLog.INSTANCE.e("GCJH", "deeplink Exception: " + e.getMessage());
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
