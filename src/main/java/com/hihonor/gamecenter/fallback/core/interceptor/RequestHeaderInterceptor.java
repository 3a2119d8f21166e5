/*
 * OkHttp interceptor that first adds an x-uuid header taken from UuidProvider for the app context.
 * It then reads the request body back as text and forwards the request as a POST carrying that
 * text in a new JSON body. Every request leaving this interceptor is therefore a POST, whatever
 * method it arrived with.
 */
package com.hihonor.gamecenter.fallback.core.interceptor;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.device.UuidProvider;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public final class RequestHeaderInterceptor implements Interceptor {
    private final String tag = "ReqHeaderIntercept";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        // Rebuilding with the original method and body keeps everything unchanged except the added
        // x-uuid header.
        Request newRequest = request.newBuilder()
                .header("x-uuid", UuidProvider.instance.getUuid(AppContextHolder.INSTANCE.getAppContext()))
                .method(request.method(), request.body()).build();
        Request.Builder builder = newRequest.newBuilder();
        // The request must carry a body. If writing it out throws an IOException, an empty string
        // is forwarded as the body instead.
        String bodyString = readBodyAsString(newRequest);
        RequestBody body = RequestBody.Companion.create(bodyString, MediaType.Companion.get(
                "application/json; charset=utf-8"));
        // post() replaces the method with POST, and the body is tagged with a fixed UTF-8 JSON
        // media type.
        return chain.proceed(builder.build().newBuilder().post(body).build());
    }

    private final String readBodyAsString(Request request) {
        try {
            RequestBody body = request.body();
            Buffer buffer = new Buffer();
            Intrinsics.checkNotNull(body);
            body.writeTo(buffer);
            Charset charset = Charset.defaultCharset();
            Intrinsics.checkNotNullExpressionValue(charset, "defaultCharset()");
            return buffer.readString(charset);
        } catch (IOException e) {
            SDKLog.INSTANCE.e(tag, "IOException when read request body to string");
            return "";
        }
    }
}
