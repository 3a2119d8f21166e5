package com.hihonor.gamecenter.fallback.core.webview;

import com.hihonor.gamecenter.fallback.core.jsbridge.BridgeHandler;
import com.hihonor.gamecenter.fallback.core.jsbridge.JsCallback;

/** A web view that hosts the JS bridge: the page calls the registered handlers, native calls the page's. */
public interface WebViewHost {
    void registerHandler(String name, BridgeHandler handler);

    void callHandler(String name, String data, JsCallback callback);
}
