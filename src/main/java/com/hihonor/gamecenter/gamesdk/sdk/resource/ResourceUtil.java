/*
 * Resolves Android resource ids by name within the app's own package or, in direct mode, returns
 * the id the caller already supplies. One static flag, set by setResourceIdMode, picks the mode
 * for every getter at once. Each getter follows the same pattern and differs only in the resource
 * type string it passes to Resources.getIdentifier. Callers therefore always pass both a name and
 * a fallback id, and the flag decides which one is used.
 */
package com.hihonor.gamecenter.gamesdk.sdk.resource;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceUtil {
    public static final ResourceUtil INSTANCE = new ResourceUtil();
    /**
     * Mode values for setResourceIdMode: 0 looks ids up by name, and 1 returns the caller's ids
     * unchanged.
     */
    public static final int MODE_GET_ID_BY_NAME = 0;
    public static final int MODE_GET_ID_DIRECTLY = 1;
    /**
     * The standard res-auto XML namespace that Android uses for an app's own custom attributes.
     */
    public static final String NAMESPACE = "http://schemas.android.com/apk/res-auto";
    /**
     * Static, so the mode is shared process-wide and stays until it is set again; false means name
     * lookup.
     */
    private static boolean useDefaultResId = false;

    private ResourceUtil() {
    }

    public final void setResourceIdMode(int mode) {
        // Only 1 switches to direct ids; 0 and any other value, such as 2 or -1, fall back to name
        // lookup.
        if (mode == 1) {
            useDefaultResId = true;
        } else {
            useDefaultResId = false;
        }
    }

    public final boolean isUseDefaultResId() {
        return useDefaultResId;
    }

    /**
     * In direct mode, returns defaultIdAttrValue without using context or resName beyond the null
     * checks. Otherwise it looks the name up as a layout, so "activity_main" resolves to that
     * layout's id.
     */
    public final int getLayoutId(Context context, String resName, int defaultIdAttrValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resName, "str");
        if (useDefaultResId) {
            return defaultIdAttrValue;
        }
        // getIdentifier returns 0 when no resource of that name and type exists, and that value is
        // passed back as is, so callers must treat 0 as not found.
        int id = context.getResources().getIdentifier(resName, "layout", context.getPackageName());
        return id;
    }

    public final int getStringId(Context context, String resName, int defaultIdAttrValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resName, "str");
        if (useDefaultResId) {
            return defaultIdAttrValue;
        }
        // Same lookup with type "string"; a name that exists only under another type, such as a
        // layout, still yields 0 here.
        int id = context.getResources().getIdentifier(resName, "string", context.getPackageName());
        return id;
    }

    public final int getDrawableId(Context context, String resName, int defaultIdAttrValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resName, "str");
        if (useDefaultResId) {
            return defaultIdAttrValue;
        }
        int id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        return id;
    }

    public final int getStyleId(Context context, String resName, int defaultIdAttrValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resName, "str");
        if (useDefaultResId) {
            return defaultIdAttrValue;
        }
        // The lookup stays within context.getPackageName(), so a style defined only in another
        // package resolves to 0.
        int id = context.getResources().getIdentifier(resName, "style", context.getPackageName());
        return id;
    }

    public final int getIdId(Context context, String resName, int defaultIdAttrValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resName, "str");
        if (useDefaultResId) {
            return defaultIdAttrValue;
        }
        // Type "id" resolves view ids declared with @+id, matched by the bare name without the
        // prefix.
        int id = context.getResources().getIdentifier(resName, "id", context.getPackageName());
        return id;
    }

    public final int getColorId(Context context, String resName, int defaultIdAttrValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resName, "str");
        if (useDefaultResId) {
            return defaultIdAttrValue;
        }
        int id = context.getResources().getIdentifier(resName, "color", context.getPackageName());
        return id;
    }

    public final int getBoolId(Context context, String resName, int defaultIdAttrValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resName, "str");
        if (useDefaultResId) {
            return defaultIdAttrValue;
        }
        int id = context.getResources().getIdentifier(resName, "bool", context.getPackageName());
        return id;
    }

    public final int getDimenId(Context context, String resName, int defaultIdAttrValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resName, "str");
        if (useDefaultResId) {
            return defaultIdAttrValue;
        }
        // Returns the resource id of the dimension, not its pixel value; the value still has to be
        // read through Resources.
        int id = context.getResources().getIdentifier(resName, "dimen", context.getPackageName());
        return id;
    }

    public final int getRawId(Context context, String resName, int defaultIdAttrValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resName, "str");
        if (useDefaultResId) {
            return defaultIdAttrValue;
        }
        int id = context.getResources().getIdentifier(resName, "raw", context.getPackageName());
        return id;
    }

    public final int getAttrId(Context context, String resName, int defaultIdAttrValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resName, "str");
        if (useDefaultResId) {
            return defaultIdAttrValue;
        }
        // Type "attr" gives the id of an attribute, such as one declared for the res-auto
        // namespace above.
        int id = context.getResources().getIdentifier(resName, "attr", context.getPackageName());
        return id;
    }

    public final int getArrayId(Context context, String resName, int defaultIdAttrValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resName, "str");
        if (useDefaultResId) {
            return defaultIdAttrValue;
        }
        int id = context.getResources().getIdentifier(resName, "array", context.getPackageName());
        return id;
    }

    public final int getPluralsId(Context context, String resName, int defaultIdAttrValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resName, "str");
        // As in every getter, direct mode wins even when defaultIdAttrValue is 0, so 0 comes back
        // without any lookup being tried.
        if (useDefaultResId) {
            return defaultIdAttrValue;
        }
        int id = context.getResources().getIdentifier(resName, "plurals", context.getPackageName());
        return id;
    }
}
