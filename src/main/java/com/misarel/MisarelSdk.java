package com.misarel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.misarel.config.RemoteConfig;
import com.misarel.hook.XC_MethodHook;
import com.misarel.request.ReportSender;
import com.misarel.sgcgc2.dispatch.EventDispatcher;
import com.misarel.sgcgc2.hotfix.HotfixMonitor;
import com.misarel.sgcgc2.pay.PayMonitor;
import com.misarel.util.AppLogger;
import com.misarel.util.HookUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the security monitor: the host sets the log switch and the player's ids, then init starts the
 * monitors (pay intents and URLs, loaded dex files) with the cached policies and their sender to the report host.
 */
public final class MisarelSdk {

    public static final PayMonitor payMonitor = new PayMonitor();

    public static final HotfixMonitor hotfixMonitor = new HotfixMonitor();

    private MisarelSdk() {
    }

    public static void setDebugMode(boolean debug) {
        AppLogger.setEnabled(debug);
    }

    public static void setAccount(String openId, String unionId) {
        IdentityProvider.getInstance().setAccount(openId, unionId);
    }

    public static synchronized void init(Context context, String oaid, String hwOaid, String host) {
        IdentityProvider.getInstance().init(context, oaid, hwOaid, host);
        RemoteConfig.getInstance().loadConfig();
        EventDispatcher.register(payMonitor::addRecord, payMonitor.monitorType);
        EventDispatcher.register(hotfixMonitor::addRecord, hotfixMonitor.monitorType);
        HookUtils.hookMethod(new Object[][]{{Activity.class}, {"startActivity"},
                {Intent.class, recordArg("intent", payMonitor.monitorType, true)}});
        HookUtils.hookMethod(new Object[][]{{WebView.class}, {"loadUrl"},
                {String.class, recordArg("url", payMonitor.monitorType, false)}});
        HookUtils.hookMethod(new Object[][]{{"dalvik.system.DexClassLoader"}, {""},
                {String.class, String.class, String.class, ClassLoader.class,
                        recordArg("filepath", hotfixMonitor.monitorType, false)}});
        new ReportSender(payMonitor, hotfixMonitor).start();
        AppLogger.logErrorInfo("Misarel", "monitor started");
    }

    // A hook that hands the first argument, with the call's stack, to the monitor of msgId.
    private static XC_MethodHook recordArg(final String key, final String msgId, final boolean paySdk) {
        return new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) {
                Map record = new HashMap();
                record.put(key, param.args[0]);
                record.put("stack", HookUtils.currentStackTrace());
                if (paySdk) {
                    record.put("pay_sdk", Boolean.TRUE);
                }
                EventDispatcher.getInstance().dispatch(record, msgId);
            }
        };
    }
}
