/*
 * Serializable holder for a single system public key string, read and written through getSystemKey
 * and setSystemKey.
 */
package com.hihonor.gamecenter.fallback.core.config;

import java.io.Serializable;

public class SystemKeyBean implements Serializable {
    private String systemPublicKey;

    public String getSystemKey() {
        return systemPublicKey;
    }

    public void setSystemKey(String systemPublicKey) {
        this.systemPublicKey = systemPublicKey;
    }
}
