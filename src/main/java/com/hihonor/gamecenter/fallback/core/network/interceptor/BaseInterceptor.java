/*
 * Two helpers shared by the interceptor subclasses. The first copies an OkHttp request body into
 * an in-memory buffer and returns it as text. The second wraps a replacement string in a new
 * response body and attaches it to a copy of an existing response.
 */
package com.hihonor.gamecenter.fallback.core.network.interceptor;

import com.hihonor.gamecenter.fallback.core.security.crypto.util.XhttpLog;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Shared helpers for reading request bodies and replacing response bodies.
 */
public abstract class BaseInterceptor implements Interceptor {
    /**
     * Returns an empty string when the request has no body, because the buffer stays empty, and
     * returns null only when writing the body fails. The text is decoded with the platform default
     * charset, not the charset the body declares.
     */
    protected String readRequestBody(Request request) {
        try {
            RequestBody requestBody = request.body();
            Buffer buffer = new Buffer();
            if (requestBody != null) {
                requestBody.writeTo(buffer);
            }
            return buffer.readString(Charset.defaultCharset());
        } catch (IOException ioe) {
            XhttpLog.logError("IOException when read request body to string");
        }
        return null;
    }

    /**
     * Keeps the original body's content type and falls back to JSON with UTF-8 when there is no
     * body. The result is null whenever original is null, even though a body is still created.
     */
    protected Response rebuildResponse(Response original, String newBodyContent) {
        MediaType mediaType;
        if (original == null) {
            mediaType = MediaType.parse("application/json; charset=UTF-8");
        } else {
            ResponseBody oldBody = original.body();
            mediaType = oldBody != null ? oldBody.contentType() : MediaType.parse("application/json; charset=UTF-8");
        }

        ResponseBody newResponseBody = ResponseBody.create(mediaType, newBodyContent);
        return original != null ? original.newBuilder()
                .body(newResponseBody)
                .build() : null;
    }
}
