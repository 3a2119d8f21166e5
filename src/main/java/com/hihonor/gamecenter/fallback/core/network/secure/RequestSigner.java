/*
 * Declares a signer that turns a RequestConfig into bytes and can be reset.
 */
package com.hihonor.gamecenter.fallback.core.network.secure;

public interface RequestSigner {
    void reset();

    byte[] sign(RequestConfig requestConfig);
}
