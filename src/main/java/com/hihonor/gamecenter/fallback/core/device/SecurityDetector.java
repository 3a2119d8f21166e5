/*
 * Wraps the Detector library's root, emulator and proxy checks so that an exception becomes a
 * logged false rather than propagating. After the first successful check, the root and emulator
 * answers are held in static fields. Proxy status is queried again on every call with the context
 * passed in.
 */
package com.hihonor.gamecenter.fallback.core.device;

import android.content.Context;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.secure.android.common.detect.Detector;

import kotlin.Result;
import kotlin.ResultKt;

public final class SecurityDetector {
    public static final SecurityDetector instance = new SecurityDetector();
    private static boolean emulator;
    /**
     * Each checked flag is set only after Detector returns, so a check that throws leaves it false
     * and the next call tries again.
     */
    private static boolean emulatorChecked;
    private static boolean rooted;
    private static boolean rootChecked;

    private SecurityDetector() {
    }

    public final boolean isRooted() {
        // Once an answer is stored, it is returned without calling Detector again for the rest of
        // the process.
        if (rootChecked) {
            return rooted;
        }
        try {
            Result.Companion companion = Result.Companion;
            boolean z = Detector.isRooted();
            rooted = z;
            rootChecked = true;
            return z;
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            Throwable th2 = th;
            if (th2 != null) {
                Throwable it = th2;
                SDKLog.INSTANCE.e("detect", "unsupported isRooted : " + it.getLocalizedMessage());
            }
            // A failed check reports false and is not cached, as in isEmulator.
            return false;
        }
    }

    public final boolean isEmulator() {
        if (emulatorChecked) {
            return emulator;
        }
        try {
            Result.Companion companion = Result.Companion;
            boolean z = Detector.isEmulator();
            emulator = z;
            emulatorChecked = true;
            return z;
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            Throwable th2 = th;
            if (th2 != null) {
                Throwable it = th2;
                SDKLog.INSTANCE.e("detect", "unsupported isEmulator : " + it.getLocalizedMessage());
            }
            return false;
        }
    }

    /**
     * Not cached: each call asks Detector with the given context, and a failure also yields false.
     */
    public final boolean isProxy(Context context) {
        try {
            Result.Companion companion = Result.Companion;
            return Detector.isProxy(context);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            Throwable th2 = th;
            if (th2 != null) {
                Throwable it = th2;
                SDKLog.INSTANCE.e("detect", "unsupported isProxy : " + it.getLocalizedMessage());
            }
            return false;
        }
    }
}
