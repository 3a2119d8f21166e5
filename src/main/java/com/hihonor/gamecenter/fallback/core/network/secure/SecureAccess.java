/*
 * Declares the encrypt, decrypt and key-refresh operations that CryptInterceptor relies on.
 */
package com.hihonor.gamecenter.fallback.core.network.secure;

public interface SecureAccess {
    byte[] decrypt(EncryptedPayload encryPackageInfo);

    EncryptedPayload encrypt(byte[] data);

    void refreshKey();
}
