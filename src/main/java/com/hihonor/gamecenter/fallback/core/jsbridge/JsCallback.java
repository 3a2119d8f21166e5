package com.hihonor.gamecenter.fallback.core.jsbridge;

/** The answer channel of a JS bridge call: hands the native side's reply back to the page. */
public interface JsCallback {
    void onCallBack(String data);
}
