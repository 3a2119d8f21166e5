package com.hihonor.gamecenter.fallback.core.api;

import com.google.gson.Gson;
import com.hihonor.gamecenter.fallback.core.bean.beanBase.BaseReqs;
import com.hihonor.gamecenter.fallback.core.bean.beanBase.SenderDataProviders;
import com.hihonor.gamecenter.fallback.core.device.ApiCallWrapper;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.device.ResultCallback;
import com.hihonor.gamecenter.fallback.core.device.StringChecks;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.ClientAuthHelper;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class BaseApiClient {
    private final Session session;

    public BaseApiClient(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }

    public final String serializeRequest(BaseReqs request) {
        Intrinsics.checkNotNullParameter(request, "request");
        request.setTerminalInfo(SenderDataProviders.INSTANCE.createTerminalInfo(session.getDeviceModel(),
                session.getOsVersion(), session.getAppId(),
                ClientAuthHelper.INSTANCE.generateSign(session.getAuthAppId(), session.getAuthPackageName(),
                session.getAuthSignature())));
        String json = new Gson().toJson(request);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(request)");
        return json;
    }

    public final HashMap<String, String> buildHeaders() {
        HashMap<String, String> map = new HashMap<>();
        map.put("apkVer", "20015301");
        map.put("Area-Id", StringsKt.trim((CharSequence) LocaleDisplayUtils.INSTANCE.localizeText(
                session.getCountryCode(), session.getLanguageCode())).toString());
        map.put("sand-box-token", StringChecks.isNullOrEmpty(session.getSandboxToken()) ? "" : session.getSandboxToken());
        map.put("sdk-version", session.getSdkVersion());
        return map;
    }

    public final <T> void enqueueCall(com.hihonor.net.sgcgc2.s_c_gcgchn<T> call, ResultCallback<T> callback) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(callback, "callback");
        new ApiCallWrapper<>(call).execute(callback);
    }
}
