package com.hihonor.gamecenter.fallback.core.jsbridge;

/** The form of BridgeHandler that the web activity registers. */
public interface JsHandler extends BridgeHandler {
}
