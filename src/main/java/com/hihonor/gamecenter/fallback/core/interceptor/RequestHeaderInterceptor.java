package com.hihonor.gamecenter.fallback.core.interceptor;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.device.UuidProvider;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.net.s49gmc.s49gmc.s_c_4860gmc;
import com.hihonor.net.s49gmc.s49gmc.s_c_619gmc;
import com.hihonor.net.s49gmc.s49gmc.s_c_89gmc;
import com.hihonor.net.s49gmc.s49gmc.s_c_gc3hn;
import com.hihonor.net.s49gmc.s49gmc.s_c_hn975;
import com.hihonor.net.shngc.s_c_306gmc;

import java.io.IOException;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

public final class RequestHeaderInterceptor implements s_c_gc3hn {
    private final String tag = "ReqHeaderIntercept";

    @Override
    public s_c_hn975 a(s_c_gc3hn.s_c_620hnr chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        s_c_619gmc request = chain.a();
        s_c_619gmc newRequest = request.b()
                .a("x-uuid", UuidProvider.instance.getUuid(AppContextHolder.INSTANCE.getAppContext()))
                .a(request.e(), request.g()).a();
        s_c_619gmc.s_c_620hnr builder = newRequest.b();
        String bodyString = readBodyAsString(newRequest);
        s_c_4860gmc body = s_c_4860gmc.g.a(s_c_89gmc.a.b(
                "application/json; charset=utf-8"), bodyString);
        return chain.a(builder.a().b().a(body).a());
    }

    private final String readBodyAsString(s_c_619gmc request) {
        try {
            s_c_4860gmc body = request.g();
            s_c_306gmc buffer = new s_c_306gmc();
            Intrinsics.checkNotNull(body);
            body.a(buffer);
            Charset charset = Charset.defaultCharset();
            Intrinsics.checkNotNullExpressionValue(charset, "defaultCharset()");
            return buffer.a(charset);
        } catch (IOException e) {
            SDKLog.INSTANCE.e(tag, "IOException when read request body to string");
            return "";
        }
    }
}
