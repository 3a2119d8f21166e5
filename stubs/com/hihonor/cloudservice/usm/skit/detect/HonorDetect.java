// Stand-in for libhonordetect.so (outside native code, not here): the three native checks that NativeLib
// declares, done in Java. Each answers 1 when it finds the sign, else 0.
package com.hihonor.cloudservice.usm.skit.detect;

import android.os.Build;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

final class HonorDetect {
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/app/Superuser.apk"};

    private HonorDetect() {
    }

    // root: an su binary or Superuser app on the system paths
    static int isRT() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return 1;
            }
        }
        return 0;
    }

    // debugging: a debugger attached, or a tracer on this process
    static int isDG() {
        if (Debug.isDebuggerConnected()) {
            return 1;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("TracerPid:")) {
                    return "0".equals(line.substring("TracerPid:".length()).trim()) ? 0 : 1;
                }
            }
        } catch (IOException | RuntimeException e) {
            // no status file: no tracer known
        }
        return 0;
    }

    // simulator: the build of an emulator image
    static int isSMT() {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String hardware = String.valueOf(Build.HARDWARE);
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || "goldfish".equals(hardware) || "ranchu".equals(hardware) ? 1 : 0;
    }
}
