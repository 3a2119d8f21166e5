package com.hihonor.gamecenter.fallback.core.jsbridge;

/** A native handler that the page calls by name through the JS bridge. */
public interface BridgeHandler {
    void handle(String data, JsCallback function);
}
