package com.hihonor.gamecenter.fallback.core.base.animation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.hihonor.gamecenter.fallback.core.jsbridge.BridgeHandler;
import com.hihonor.gamecenter.fallback.core.jsbridge.JsCallback;
import com.hihonor.gamecenter.fallback.core.webview.WebViewHost;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The WebView of the H5 pages, with the JS bridge. The page calls a native handler through the
 * {@code GCSDKBridge} interface: {@code GCSDKBridge.callNative(name, data, callbackId)}; the handler's
 * answer comes back as {@code window.GCSDKBridge_onCallback(callbackId, data)}. Native calls the page
 * with {@code window.GCSDKBridge_onNativeCall(name, data)}; {@code GCSDKBridge.close()} runs the close listeners.
 */
public class XWebView extends WebView implements WebViewHost {
    public static final String BRIDGE_NAME = "GCSDKBridge";

    private final Map<String, BridgeHandler> handlers = new ConcurrentHashMap<>();
    private final List<Runnable> closeListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public XWebView(Context context) {
        super(context);
        init();
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    @Override
    public void registerHandler(String name, BridgeHandler handler) {
        if (name != null && handler != null) {
            this.handlers.put(name, handler);
        }
    }

    @Override
    public void callHandler(String name, String data, JsCallback callback) {
        String script = "window.GCSDKBridge_onNativeCall && window.GCSDKBridge_onNativeCall("
                + JSONObject.quote(name) + "," + JSONObject.quote(data == null ? "" : data) + ")";
        evaluateJavascript(script, callback == null ? null : callback::onCallBack);
    }

    /** Runs the handler registered under the name, as the page's call does; false when there is none. */
    public boolean dispatch(String name, String data, JsCallback callback) {
        BridgeHandler handler = this.handlers.get(name);
        if (handler == null) {
            return false;
        }
        handler.handle(data, callback);
        return true;
    }

    public void addCloseListener(Runnable listener) {
        if (listener != null) {
            this.closeListeners.add(listener);
        }
    }

    /** Runs the close listeners, as the page's close does. */
    public void close() {
        for (Runnable listener : this.closeListeners) {
            listener.run();
        }
    }

    public void release() {
        this.handlers.clear();
        this.closeListeners.clear();
        this.mainHandler.removeCallbacksAndMessages(null);
        removeJavascriptInterface(BRIDGE_NAME);
    }

    private final class Bridge {
        @JavascriptInterface
        public void callNative(final String name, final String data, final String callbackId) {
            mainHandler.post(() -> dispatch(name, data, reply -> {
                if (callbackId == null || callbackId.isEmpty()) {
                    return;
                }
                String script = "window.GCSDKBridge_onCallback && window.GCSDKBridge_onCallback("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(reply == null ? "" : reply) + ")";
                mainHandler.post(() -> evaluateJavascript(script, null));
            }));
        }

        @JavascriptInterface
        public void close() {
            mainHandler.post(XWebView.this::close);
        }
    }
}
