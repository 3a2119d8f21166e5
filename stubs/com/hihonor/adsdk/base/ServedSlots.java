/*
 * Stand-in settings of the Honor ad SDK stand-in (not part of the real SDK): the slot ids it serves ads for.
 * By default these are the placeholder slot ids of the app's strings.xml (SPLASH_POS_ID 1001, BannerID 1002,
 * VIDEO_POS_ID 1003, InsertIdArr 1004;1005), so the game runs; a test sets others with serve(...) and puts the
 * defaults back with reset(). A load answers on the main thread: a slot id that is empty or not served here, or
 * an SDK that was never initialised, ends in the listener's onFailed(code, message).
 */
package com.hihonor.adsdk.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BiConsumer;

public final class ServedSlots {
    private static final String[] DEFAULTS = {"1001", "1002", "1003", "1004", "1005"};
    private static final Set<String> served = new HashSet<>(Arrays.asList(DEFAULTS));

    private ServedSlots() {
    }

    public static synchronized void serve(String... slotIds) {
        served.clear();
        served.addAll(Arrays.asList(slotIds));
    }

    public static void reset() {
        serve(DEFAULTS);
    }

    private static synchronized boolean isServed(String slotId) {
        return served.contains(slotId);
    }

    /** Answers a load of the given slot on the main thread: onServed, or onFailed(code, message). */
    public static void answer(String kind, AdSlot adSlot, Runnable onServed, BiConsumer<String, String> onFailed) {
        String slotId = adSlot == null ? null : adSlot.getSlotId();
        new Handler(Looper.getMainLooper()).post(() -> {
            String error = null;
            String code = null;
            if (!HnAds.get().isSdkConfigSuccess()) {
                code = "-1";
                error = "HnAds is not initialised";
            } else if (TextUtils.isEmpty(slotId)) {
                code = "1";
                error = "empty slot id";
            } else if (!isServed(slotId)) {
                code = "2";
                error = "no ad for slot " + slotId;
            }
            if (error == null) {
                Log.i("HnAds", kind + " ad loaded for slot " + slotId);
                onServed.run();
            } else {
                Log.i("HnAds", kind + " ad load failed: " + code + " " + error);
                onFailed.accept(code, error);
            }
        });
    }
}
