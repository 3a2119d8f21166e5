/*
 * Reads the whole response as text, logging it when debugging is on, and expects a JSON envelope
 * with code, msg and data fields. A code of 599 is raised as a CryptoException carrying msg;
 * otherwise the body is replaced by the data field. Any other parse problem returns the original
 * text in a rebuilt response.
 */
package com.hihonor.gamecenter.fallback.core.network.interceptor;

import android.text.TextUtils;

import com.hihonor.gamecenter.fallback.core.security.crypto.exception.CryptoException;
import com.hihonor.gamecenter.fallback.core.security.crypto.util.XhttpLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Replaces the response body with its "data" field, failing when its code is 599.
 */
public class NoEcdhInterceptor extends BaseInterceptor {
    private final boolean debugEnabled;

    public NoEcdhInterceptor(boolean debugFlag) {
        this.debugEnabled = debugFlag;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();
        // The body is consumed here, so every return path has to rebuild the response from
        // content.
        String content = responseBody != null ? responseBody.string() : "";

        if (this.debugEnabled) {
            XhttpLog.logInfo("response body: " + content);
        }

        try {
            JSONObject jsonObj = new JSONObject(content);
            String code = jsonObj.getString("code");
            // A missing msg also throws JSONException before the 599 check runs, so a 599 without
            // msg is logged as a parse error and passed through instead of failing.
            String msg = jsonObj.getString("msg");

            String logCode = TextUtils.isEmpty(code) ? "empty" : code;
            XhttpLog.logInfo("response code of NoEcdhIntercept: " + logCode);

            if ("599".equalsIgnoreCase(code)) {
                throw new CryptoException(msg);
            }

            return rebuildResponse(response, jsonObj.getString("data"));
        } catch (Exception ex) {
            XhttpLog.logError("response Parse Err");
            // The catch also receives the CryptoException thrown above. Rethrowing it keeps the
            // 599 case from being turned into an ordinary response.
            if (ex instanceof CryptoException) {
                throw (CryptoException) ex;
            }
            return rebuildResponse(response, content);
        }
    }
}
