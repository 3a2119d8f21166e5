/*
 * Encrypts and decrypts request payloads with AES-GCM under a key agreed via ECDH. The key comes
 * from the shared EcdhKeyManager singleton, which builds or reuses it using this request's config.
 */
package com.hihonor.gamecenter.fallback.core.security.crypto.ecdh;

import android.os.Build;

import com.hihonor.gamecenter.fallback.core.network.secure.EncryptedPayload;
import com.hihonor.gamecenter.fallback.core.network.secure.RequestConfig;
import com.hihonor.gamecenter.fallback.core.network.secure.RequestSigner;
import com.hihonor.gamecenter.fallback.core.network.secure.SecureAccess;
import com.hihonor.gamecenter.fallback.core.security.crypto.util.AesGcmUtil;
import com.hihonor.gamecenter.fallback.core.security.crypto.util.XhttpLog;

public class EcdhEncryptor implements SecureAccess {
    private RequestConfig httpContext = null;
    private RequestSigner keyProvider = null;

    public EcdhEncryptor(RequestConfig httpContext) {
        this.httpContext = httpContext;
        // The key manager is only obtained on API 26 and above; on older devices keyProvider stays
        // null, so encrypt and decrypt log an error and return null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keyProvider = EcdhKeyManager.getInstance();
        }
    }

    @Override
    public void refreshKey() {
        if (keyProvider == null) {
            return;
        }
        keyProvider.reset();
    }

    /**
     * 加密
     */
    @Override
    public EncryptedPayload encrypt(byte[] plainText) {
        if (keyProvider == null) {
            XhttpLog.logError("ecdhKeyProvider is null when encrypt");
            return null;
        }
        // This is null when key agreement fails; AesGcmUtil.encrypt then fails internally on the
        // null key and returns null.
        byte[] ecdhKey = keyProvider.sign(httpContext);
        EncryptedPayload cryptData = AesGcmUtil.encrypt(ecdhKey, plainText);

        return cryptData;
    }

    /**
     * 解密
     */
    @Override
    public byte[] decrypt(EncryptedPayload data) {
        if (keyProvider == null) {
            XhttpLog.logError("ecdhKeyProvider is null when decrypt");
            return null;
        }
        if (data == null) {
            XhttpLog.logError("CryptData is null when decrypt");
            return null;
        }
        byte[] ecdhKey = keyProvider.sign(httpContext);
        // The key part carries the GCM IV and the data part must be Base64 text, which
        // AesGcmUtil.decrypt decodes before decrypting.
        byte[] origData = AesGcmUtil.decrypt(data.getKeyPart(), ecdhKey, data.getDataPart());

        return origData;
    }
}
