/*
 * OkHttp interceptor that adds three headers to each request: a millisecond timestamp, a random
 * UUID trace id, and an HMAC-SHA256 signature. The signature covers the URL's encoded path, the
 * JSON of a SignHeaderBean built from the same timestamp and trace id, and the request body text.
 * It is keyed with the secret from SecretKeyHolder. The header values and the signed values come
 * from the same locals, so they always match. Signing failures never stop the request: the sign
 * header is then empty, and a failure event may be reported.
 */
package com.hihonor.gamecenter.fallback.core.interceptor;

import com.hihonor.gamecenter.fallback.core.bean.SignHeaderBean;
import com.hihonor.gamecenter.fallback.core.report.EventReporter;
import com.hihonor.gamecenter.fallback.core.utils.SecretKeyHolder;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.secure.android.common.encrypt.hash.HMACSHA256;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public final class SignatureInterceptor implements Interceptor {
    public static final Companion COMPANION = new Companion(null);

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // The timestamp and trace id are created once per request and reused both as header values
        // and inside the signed content.
        String timestamp = String.valueOf(System.currentTimeMillis());
        builder.header("x-ra-timestamp", timestamp);
        String traceId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(traceId, "randomUUID().toString()");
        builder.header("x-ra-traceid", traceId);
        // The signature is computed from the original request, before these headers are attached.
        builder.header("x-sign-value", buildSignValue(request, traceId, timestamp));
        return chain.proceed(builder.build());
    }

    private final String buildSignValue(Request request, String traceId, String timestamp) {
        String signKey = SecretKeyHolder.INSTANCE.getSecretKey();
        CharSequence keyChars = (CharSequence) signKey;
        // With no key, signing is skipped and the x-sign-value header is sent as an empty string,
        // with no event reported.
        if ((keyChars == null || keyChars.length() == 0 ? 1 : 0) != 0) {
            SDKLog.INSTANCE.e("CHSIntercept", "cloudSignKey is isNullOrEmpty");
            return "";
        }
        String headerJson = JsonUtil.INSTANCE.toJson(new SignHeaderBean(timestamp, traceId));
        String body = readRequestBody(request);
        String apiName = request.url().encodedPath();
        // Plain concatenation with no separators. For example, path "/a" and body "{}" give "/a"
        // followed directly by the header JSON and then "{}".
        String signContent = apiName + headerJson + body;
        Intrinsics.checkNotNullExpressionValue(signContent, "StringBuilder().append(e\u2026ppend(reqBody).toString()");
        int attempt = 0;
        // Up to three attempts are made. A successful hash returns at once, while an exception
        // moves on to the next attempt.
        while (attempt < 3) {
            attempt++;
            try {
                Intrinsics.checkNotNullExpressionValue(signKey, "signKey");
                Charset charset = StandardCharsets.UTF_8;
                Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                byte[] bytes = signKey.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                String signature = HMACSHA256.hmacSHA256Encrypt(signContent, bytes);
                Intrinsics.checkNotNullExpressionValue(signature, "hmacSHA256Encrypt(signSt\u2026(StandardCharsets.UTF_8))");
                // The hash text is lowercased with Locale.ROOT, so the result does not depend on
                // the device locale.
                String lowerSignature = signature.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerSignature, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                CharSequence valueChars = (CharSequence) lowerSignature;
                // An empty signature is reported with code "1" but still returned, so the header
                // goes out empty.
                if ((valueChars == null || valueChars.length() == 0 ? 1 : 0) != 0) {
                    SDKLog.INSTANCE.i("CHSIntercept", "generateSignValue is null");
                    reportSignError("1", "generateSignValue is null", apiName);
                }
                return lowerSignature;
            } catch (Throwable e) {
                // Only the third failure reports code "2". Every failure, including the third, is
                // logged at info level.
                if (attempt == 3) {
                    SDKLog.INSTANCE.w("CHSIntercept", "generateSignValue error max try count" + e.getMessage());
                    reportSignError("2", "generateSignValue is error", apiName);
                }
                SDKLog.INSTANCE.i("CHSIntercept", "generateSignValue error " + e.getMessage());
            }
        }
        // Reached only when all three attempts threw, so the sign header is empty.
        return "";
    }

    private final String readRequestBody(Request request) {
        // If the body cannot be read, for example when there is none, "{}" is signed instead.
        String result = "{}";
        try {
            // The body is written from a rebuilt request so that its content can be signed while
            // the request itself is forwarded unchanged.
            Request copiedRequest = request.newBuilder().build();
            Buffer buffer = new Buffer();
            RequestBody body = copiedRequest.body();
            Intrinsics.checkNotNull(body);
            body.writeTo(buffer);
            result = buffer.readUtf8();
        } catch (Exception e) {
        }
        return result;
    }

    private final void reportSignError(String errorCode, String msg, String apiName) {
        LinkedHashMap map;
        LinkedHashMap params = map = new LinkedHashMap<>();
        map.put("error_code", errorCode);
        map.put("msg", msg);
        map.put("api_name", apiName);
        // The error code, message and API path are sent as one event through EventReporter under a
        // fixed event id, with both boolean flags set to true.
        EventReporter.INSTANCE.reportEvent(AppContextProvider.INSTANCE.getSAppContext(),
                "8812000051", params, true, true);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
