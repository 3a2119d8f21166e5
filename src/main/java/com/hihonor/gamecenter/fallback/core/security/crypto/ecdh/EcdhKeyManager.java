/*
 * Keeps one process-wide shared AES key made by ECDH. It creates a local key pair, sends the
 * public half to the server, derives a secret from the returned server key, and caches it both in
 * memory and, encrypted, in preferences. sign returns this key, rebuilding it under a static lock
 * when it is absent or older than the TTL. reset drops both copies, so the next sign negotiates
 * again.
 */
package com.hihonor.gamecenter.fallback.core.security.crypto.ecdh;

import android.text.TextUtils;

import com.hihonor.gamecenter.fallback.core.security.crypto.bean.KeyResponse;
import com.hihonor.gamecenter.fallback.core.config.SystemKeyBean;
import com.hihonor.gamecenter.fallback.core.config.TokenHolder;
import com.hihonor.gamecenter.fallback.core.network.secure.HttpClientFactory;
import com.hihonor.gamecenter.fallback.core.network.secure.RequestConfig;
import com.hihonor.gamecenter.fallback.core.network.secure.RequestSigner;
import com.hihonor.gamecenter.fallback.core.security.crypto.util.ByteCodec;
import com.hihonor.gamecenter.fallback.core.security.crypto.util.EcdhUtil;
import com.hihonor.gamecenter.fallback.core.security.crypto.util.GlobalStore;
import com.hihonor.gamecenter.fallback.core.security.crypto.util.XhttpLog;
import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;
import java.security.KeyPair;

import javax.crypto.SecretKey;

public class EcdhKeyManager implements RequestSigner {
    private static final String TAG = EcdhKeyManager.class.getSimpleName();
    /**
     * Static lock shared by all sign calls, so only one negotiation runs at a time.
     */
    private static Object lock = new Object();
    /**
     * Default key lifetime is 60 * 60 * 1000 = 3,600,000 ms, one hour.
     */
    private static long keyTtlMillis = 60 * 60 * 1000;

    private volatile byte[] secretKey = null;
    /**
     * Zero until a key is negotiated in this process, so a key loaded from preferences in the
     * constructor is already past the TTL at the first sign and gets renegotiated.
     */
    private long keyCreateTime = 0;
    private static final class InstanceHolder {
        private static EcdhKeyManager INSTANCE = new EcdhKeyManager();
    }
    private EcdhKeyManager() {
        // 初始化时从SP中读取
        secretKey = GlobalStore.loadSecret("app_sec_item");
    }

    public static EcdhKeyManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void reset() {
        // keyCreateTime is left as is; the null key alone forces a new negotiation on the next
        // sign.
        secretKey = null;
        GlobalStore.removeSecret("app_sec_item");
    }

    @Override
    public byte[] sign(RequestConfig httpContext) {
        synchronized (lock) {
            return getOrCreateKey(httpContext);
        }
    }

    private byte[] getOrCreateKey(RequestConfig httpContext) {
        long expire = EcdhKeyManager.keyTtlMillis;
        // 使用请求携带的超时参数，如果超时小等于0，就忽略
        if (httpContext != null && httpContext.getTimeout() > 0) {
            expire = httpContext.getTimeout();
        }
        if (secretKey == null || secretKey.length <= 0 || (System.currentTimeMillis() - keyCreateTime) > expire) {
            XhttpLog.logDebug("appSecKey is null,try to create a new key");
            try {
                KeyPair keyPair = EcdhUtil.generateKeyPair();
                // 向服务端申请公钥
                String cloudPublicKey = fetchServerPublicKey(httpContext, ByteCodec.encode(keyPair.getPublic().getEncoded()));
                // A null httpContext, a failed HTTP call and an I/O error all end here as an empty
                // key, so sign returns null.
                if (TextUtils.isEmpty(cloudPublicKey)) {
                    XhttpLog.logDebug("get cloud public key failed: key is empty,return");
                    this.secretKey = null;
                    return this.secretKey;
                }
                // 用云端公钥和本地私钥协商出共享密钥
                SecretKey key = EcdhUtil.deriveSharedSecret(EcdhUtil.parsePublicKey(cloudPublicKey), keyPair.getPrivate());
                // 保存AppSecKey到SP
                GlobalStore.saveSecret("app_sec_item", key.getEncoded());
                this.secretKey = key.getEncoded();
                // The time is stamped only after success, so a failed attempt leaves a null key
                // and the next sign tries again.
                this.keyCreateTime = System.currentTimeMillis();
                XhttpLog.logInfo("create secret key success");
            } catch (Exception ex) {
                // Covers failures in key generation, key parsing and agreement, plus any runtime
                // error from the network helper; the caller gets null.
                XhttpLog.logError("EcdhUtil.initKey() fail,return null key");
                this.secretKey = null;
            }
        }

        return this.secretKey;
    }

    private String fetchServerPublicKey(RequestConfig httpContext, String clientKey) {
        XhttpLog.logDebug("start to get server public key");
        if (httpContext == null) {
            XhttpLog.logError("httpContext is null,return");
            return null;
        }
        // Builds a client via HttpClientFactory from the request config's context, base URL, UUID
        // and interceptor.
        EcdhKeyApi api = HttpClientFactory.createHttpClient(
                httpContext.getContext(),
                httpContext.getBaseUrl(),
                httpContext.getUuid(),
                httpContext.getInterceptor()).create(EcdhKeyApi.class);
        TokenHolder token = new TokenHolder(clientKey);
        Call<KeyResponse<SystemKeyBean>> call = api.requestEcdhKey(token);
        String result = null;
        try {
            // This is a synchronous call, so sign blocks the calling thread, while holding the
            // lock, until the server answers.
            Response response = call.execute();
            if (!response.isSuccessful()) {
                XhttpLog.logError("get public key form remote failed:" + response.code());
                return null;
            }
            KeyResponse<SystemKeyBean> rsp = (KeyResponse) response.body();
            if (rsp == null) {
                XhttpLog.logError("get public key form remote failed:" +  "httpRsp == null");
                return null;
            }
            XhttpLog.logDebug("get public key form remote :code =" + rsp.getCode());
            result = rsp.getData().getSystemKey();
        } catch (IOException e) {
            XhttpLog.logError("IOException happened when call.execute(),check the service and network");
            XhttpLog.logDebug("get server public key failed");
        }

        return result;
    }
}
