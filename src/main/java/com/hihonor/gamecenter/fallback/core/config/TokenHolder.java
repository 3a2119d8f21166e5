/*
 * Wraps one token string set at construction, with no accessor.
 */
package com.hihonor.gamecenter.fallback.core.config;

public class TokenHolder {
    private String token;

    public TokenHolder(String token) {
        this.token = token;
    }
}
