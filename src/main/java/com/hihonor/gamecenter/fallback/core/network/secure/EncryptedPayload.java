/*
 * Holds the key part and data part of an encrypted message as two byte arrays, which
 * CryptInterceptor writes and reads.
 */
package com.hihonor.gamecenter.fallback.core.network.secure;

public class EncryptedPayload {
    private byte[] dataPart;
    private byte[] keyPart;

    public byte[] getKeyPart() {
        return this.keyPart;
    }

    public void setKeyPart(byte[] keyPart) {
        this.keyPart = keyPart;
    }

    public byte[] getDataPart() {
        return this.dataPart;
    }

    public void setDataPart(byte[] dataPart) {
        this.dataPart = dataPart;
    }
}
