/*
 * Shared request plumbing for API clients. serializeRequest stamps the request with terminal info
 * from the current session and turns it into a JSON body. buildHeaders builds the per-call header
 * map from the same session. enqueueCall wraps the Retrofit call in an ApiCallWrapper that
 * delivers the result to the callback. Subclasses pass the first two results to an SdkApi method
 * and hand the returned call to enqueueCall.
 */
package com.hihonor.gamecenter.fallback.core.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hihonor.gamecenter.fallback.core.bean.beanBase.BaseReqs;
import com.hihonor.gamecenter.fallback.core.bean.beanBase.SenderDataProviders;
import com.hihonor.gamecenter.fallback.core.device.ApiCallWrapper;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.device.ResultCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.ClientAuthHelper;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

public abstract class BaseApiClient {
    /**
     * Read again on every serialize and header build, so session changes take effect on the next
     * request.
     */
    private final Session session;

    public BaseApiClient(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }

    public final RequestBody serializeRequest(BaseReqs request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Mutates the caller's request before it is serialized. The terminal info carries the
        // session's open id, token and package name, plus a sign derived from the client version
        // code, version name and package.
        request.setTerminalInfo(SenderDataProviders.INSTANCE.createTerminalInfo(session.getOpenId(),
                session.getToken(), session.getPackageName(),
                ClientAuthHelper.INSTANCE.generateSign(session.getClientVersionCode(), session.getClientVersionName(),
                session.getClientPackageName())));
        String json = new Gson().toJson(request);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(request)");
        // The JSON text becomes the body with a fixed UTF-8 JSON media type, so callers never set
        // the content type themselves.
        return RequestBody.Companion.create(json, MediaType.Companion.get("application/json; charset=utf-8"));
    }

    public final HashMap<String, String> buildHeaders() {
        HashMap<String, String> map = new HashMap<>();
        map.put("apkVer", "20015301");
        // The localized country text is trimmed before use, so surrounding whitespace never
        // reaches the header.
        map.put("Area-Id", StringsKt.trim((CharSequence) LocaleDisplayUtils.INSTANCE.localizeText(
                null, session.getCountry())).toString());
        // A null or empty sandbox token is sent as an empty string, so the header is always
        // present.
        map.put("sand-box-token", TextUtils.isEmpty(session.getSanBoxToken()) ? "" : session.getSanBoxToken());
        map.put("sdk-version", session.getSdkVersionName());
        return map;
    }

    public final <T> void enqueueCall(Call<T> call, ResultCallback<T> callback) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(callback, "callback");
        new ApiCallWrapper<>(call).request(callback);
    }
}
