/*
 * IOException subtype carrying only a message, for crypto failures.
 */
package com.hihonor.gamecenter.fallback.core.security.crypto.exception;

import java.io.IOException;

public class CryptoException extends IOException {
    public CryptoException(String message) {
        super(message);
    }
}
