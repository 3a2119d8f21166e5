/*
 * Context wrapper whose resources are passed through DisplayUtil.setDefaultFontDisplay, so
 * anything reading resources through this context sees the adjusted ones.
 */
package com.hihonor.gamecenter.fallback.core.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.hihonor.gamecenter.fallback.core.utils.DisplayUtil;

import kotlin.jvm.internal.Intrinsics;

public final class FontContextWrapper extends ContextWrapper {
    public FontContextWrapper(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public Resources getResources() {
        // The adjustment is applied on every call with no caching, and a null result fails at the
        // check here instead of in callers.
        Resources resources = DisplayUtil.setDefaultFontDisplay(super.getResources());
        Intrinsics.checkNotNullExpressionValue(resources, "setDefaultFontDisplay(super.getResources())");
        return resources;
    }
}
