/*
 * Encrypts each outgoing request body and decrypts the JSON reply as an OkHttp interceptor backed
 * by a SecureAccess. intercept rebuilds the request through buildEncryptedRequest, sends it, reads
 * the reply's code and msg, and may call refreshKeyIfNeeded to refresh the key and resend. A 599
 * code becomes a CryptoException. Otherwise parseEncryptedResponse passes data.encryptedData to
 * decryptResponse and rebuilds the response from the plaintext. Any other failure while handling
 * the reply falls back to the reply text as it was read.
 */
package com.hihonor.gamecenter.fallback.core.network.interceptor;

import android.text.TextUtils;

import com.hihonor.gamecenter.fallback.core.security.crypto.exception.CryptoException;
import com.hihonor.gamecenter.fallback.core.security.crypto.util.ByteCodec;
import com.hihonor.gamecenter.fallback.core.security.crypto.util.XhttpLog;
import com.hihonor.gamecenter.fallback.core.network.secure.EncryptedPayload;
import com.hihonor.gamecenter.fallback.core.network.secure.SecureAccess;
import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class CryptInterceptor extends BaseInterceptor {
    private final String TAG = CryptInterceptor.class.getSimpleName();
    /**
     * When false, 9005 and 9903 replies get no key refresh or resend and go straight on to
     * decryption.
     */
    private final boolean autoRefreshKey;
    /**
     * Gates the logs that print bodies before encryption and after decryption.
     */
    private final boolean debug;
    private final SecureAccess secureAccess;

    public CryptInterceptor(SecureAccess secureAccess, boolean autoRefreshKey, boolean debug) {
        this.secureAccess = secureAccess;
        this.autoRefreshKey = autoRefreshKey;
        this.debug = debug;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Without a SecureAccess the request goes out unchanged and the reply is returned
        // untouched.
        if (this.secureAccess == null) {
            XhttpLog.logInfo("mSecureAccess in CryptIntercept is null");
            return chain.proceed(request);
        }
        Request encryRequest = buildEncryptedRequest(request);
        Response response = chain.proceed(encryRequest);
        ResponseBody body = response.body();
        String bodyStr = "";
        if (body != null) {
            // string() consumes the body, so from here on the reply text lives only in bodyStr.
            bodyStr = body.string();
        }
        if (this.debug) {
            XhttpLog.logDebug("response before decrypted: " + bodyStr);
        }
        try {
            // getString throws if code or msg is missing; that lands in the catch, which returns
            // the reply text as read.
            JSONObject responseJson = new JSONObject(bodyStr);
            String code = responseJson.getString("code");
            String desc = responseJson.getString("msg");
            XhttpLog.logInfo("response code of CryptIntercept: " + (TextUtils.isEmpty(code) ? "empty" : code));
            // A non-null result is the resent reply, but the first response object is still the
            // one passed on below.
            JSONObject tempJson = refreshKeyIfNeeded(chain, request, code);
            if (tempJson != null) {
                responseJson = tempJson;
                // bodyStr is updated so the fallback in the catch returns the resent reply's text
                // rather than the first one.
                bodyStr = responseJson.toString();
                code = responseJson.getString("code");
                desc = responseJson.getString("msg");
            }
            // 599 is the only code turned into an error, and its msg becomes the exception
            // message.
            if ("599".equalsIgnoreCase(code)) {
                throw new CryptoException(desc);
            }
            return parseEncryptedResponse(response, responseJson);
        } catch (Exception e) {
            XhttpLog.logError("response Parse Err");
            // Only CryptoException escapes. JSON errors and any other exception, such as a missing
            // data object in parseEncryptedResponse, turn into a response built from bodyStr.
            if (e instanceof CryptoException) {
                throw ((CryptoException) e);
            }
            return rebuildResponse(response, bodyStr);
        }
    }

    private Response parseEncryptedResponse(Response response, JSONObject responseJson) {
        // A missing or empty encryptedData gives null bytes and so an empty body.
        byte[] responseBytes = decryptResponse(this.secureAccess, responseJson.optJSONObject("data").optString("encryptedData"));
        logDecryptedResponse(responseBytes);
        if (responseBytes == null) {
            return rebuildResponse(response, "");
        }
        try {
            return rebuildResponse(response, new String(responseBytes, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    // On codes 9005/9903 the key is refreshed and the request is sent again once.
    private JSONObject refreshKeyIfNeeded(Chain chain, Request request, String code) throws IOException, JSONException {
        // Any other code, or autoRefreshKey off, returns null so intercept keeps the first reply.
        // Example: code "9903" with autoRefreshKey on refreshes the key first.
        if (!this.autoRefreshKey || (!"9005".equalsIgnoreCase(code) && !"9903".equalsIgnoreCase(code))) {
            return null;
        }
        XhttpLog.logInfo("[CryptIntercept] response is " + code + ",try to refresh key");
        this.secureAccess.refreshKey();
        // The plain request, not the encrypted one, is encrypted again here, so the body is sealed
        // with the refreshed key.
        ResponseBody body = chain.proceed(buildEncryptedRequest(request)).body();
        String str = "";
        if (body != null) {
            str = body.string();
        }
        if (this.debug) {
            XhttpLog.logInfo("new response of 9005: " + str);
        }
        // A non-JSON resent reply throws JSONException, which intercept catches and answers with
        // the first reply's text.
        return new JSONObject(str);
    }

    private void logDecryptedResponse(byte[] responseBytes) {
        if (this.debug) {
            if (responseBytes == null) {
                XhttpLog.logInfo("response after decrypted is null!");
            } else {
                try {
                    XhttpLog.logDebug("response after decrypted: " + new String(responseBytes, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private Request buildEncryptedRequest(Request request) throws IOException {
        String jsonStr = readRequestBody(request);
        // An empty body cannot be encrypted, so the call fails with IOException and nothing is
        // sent.
        if (TextUtils.isEmpty(jsonStr)) {
            XhttpLog.logError("jsonStr of getReqContent is empty");
            throw new IOException("encryptRequest Fail,origin Json data is Empty");
        }
        if (this.debug) {
            XhttpLog.logDebug("body before encrypt: " + jsonStr);
        }
        // SecureAccess receives the body as UTF-8 bytes. A null payload aborts the call.
        EncryptedPayload payload = this.secureAccess.encrypt(jsonStr.getBytes("utf-8"));
        JSONObject requestDatas = new JSONObject();
        if (payload == null) {
            XhttpLog.logError("encrytData is empty!");
            throw new IOException("encryptRequest encryData Fail");
        }
        // Sent as "<key>:<data>", both parts encoded.
        String encryKey = ByteCodec.encode(payload.getKeyPart()) + ":" + ByteCodec.encode(payload.getDataPart());
        try {
            requestDatas.put("decryptData", encryKey);
        } catch (JSONException e) {
            XhttpLog.logError("putJson Err when encrypt request");
        }
        // The request is always rebuilt as a POST whose JSON body is
        // {"decryptData":"<key>:<data>"}. replaceAll removes every backslash from the serialized
        // text before it is sent.
        return request.newBuilder().post(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), requestDatas.toString().replaceAll("\\\\", ""))).build();
    }

    private byte[] decryptResponse(SecureAccess mSecureAccess, String responseStr) {
        if (TextUtils.isEmpty(responseStr)) {
            XhttpLog.logError("responseStr is null when decrypt response");
            return null;
        }
        // Only the first two ':'-separated parts are used. For "k:d:x" the key is "k", the data is
        // "d", and "x" is dropped. Fewer than two parts yields null.
        String[] byteStrs = responseStr.split(":");
        if (byteStrs == null || byteStrs.length < 2) {
            return null;
        }
        String keyStr = byteStrs[0];
        String contentStr = byteStrs[1];
        EncryptedPayload encryPackageInfo = new EncryptedPayload();
        // The key part is decoded with ByteCodec, while the data part is passed on as the raw
        // UTF-8 bytes of its text for SecureAccess.decrypt.
        encryPackageInfo.setKeyPart(ByteCodec.decode(keyStr));
        try {
            encryPackageInfo.setDataPart(contentStr.getBytes("utf-8"));
            return mSecureAccess.decrypt(encryPackageInfo);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
