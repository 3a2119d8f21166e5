/*
 * Static entry points that wrap NativeLib's three integer checks in their own result objects and
 * expose its VPN and proxy connection type. One shared NativeLib instance serves the connection
 * check. The three checks are static and need neither an instance nor a Context.
 */
package com.hihonor.cloudservice.usm.skit.detect;

import android.content.Context;

import com.hihonor.cloudservice.usm.skit.detect.result.DetectResult;
import com.hihonor.cloudservice.usm.skit.detect.result.RtResult;
import com.hihonor.cloudservice.usm.skit.detect.result.SmtResult;

public class DetectFacade {
    private static NativeLib nativeLib = new NativeLib();

    public static int getConnectionType(Context ctx) {
        return nativeLib.getConnectionType(ctx);
    }

    public static SmtResult createSmtResult() {
        SmtResult s = new SmtResult();
        s.setValue(NativeLib.isSMT());
        return s;
    }

    public static RtResult createRtResult() {
        RtResult r = new RtResult();
        r.setValue(NativeLib.isRT());
        return r;
    }

    public static DetectResult createDetectResult() {
        DetectResult s = new DetectResult();
        s.setValue(NativeLib.isDG());
        return s;
    }
}
