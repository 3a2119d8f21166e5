package com.hihonor.gamecenter.fallback.core.network.secure;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.gamecenter.fallback.core.security.crypto.util.AppInfo;
import com.hihonor.gamecenter.fallback.core.security.crypto.util.GlobalStore;
import com.hihonor.gamecenter.fallback.core.security.crypto.util.XhttpLog;
import com.hihonor.net.s49gmc.s49gmc.s_c_2gc7;
import com.hihonor.net.s49gmc.s49gmc.s_c_619gmc;
import com.hihonor.net.s49gmc.s49gmc.s_c_gc3hn;
import com.hihonor.net.s49gmc.s49gmc.s_c_hn975;
import com.hihonor.net.sgcgc2.s_c_gc93;

import java.io.IOException;

public class HttpClientFactory {
    public static s_c_gc93 createHttpClient(Context mContext, String baseUrl, String uuid, com.hihonor.net.s49gmc.s49gmc.shngc.s_c_620hnr.s_c_620hnr_2 interceptor) {
        s_c_2gc7.s_c_620hnr builder = new s_c_2gc7.s_c_620hnr().a(new HeaderInterceptor(mContext, uuid));
        if (interceptor != null) {
            com.hihonor.net.s49gmc.s49gmc.shngc.s_c_620hnr logging = new com.hihonor.net.s49gmc.s49gmc.shngc.s_c_620hnr(message -> XhttpLog.logDebug("[BuiltInHttpClient] "
                    + message));
            logging.a(interceptor);
            builder.b(logging);
        }
        return new s_c_gc93.s_c_620hnr().a(baseUrl).a(builder.E()).a(com.hihonor.net.sgcgc2.s49gmc.s49gmc.s_c_620hnr.a()).a();
    }

    public static class HeaderInterceptor implements s_c_gc3hn {
        private String apkVersion;
        private String uuid;

        public HeaderInterceptor(Context context, String uuid) {
            this.apkVersion = "" + AppInfo.getVersionCode(context);
            this.uuid = uuid;
        }

        @Override
        public s_c_hn975 a(s_c_gc3hn.s_c_620hnr chain) throws IOException {
            s_c_619gmc request = chain.a();
            String tempUuid = TextUtils.isEmpty(this.uuid) ? GlobalStore.getUuid() : this.uuid;
            s_c_619gmc.s_c_620hnr newRequestBuilder = request.b();
            boolean oldApkVersionEmpty = TextUtils.isEmpty(request.a("apkVer"));
            if (!TextUtils.isEmpty(tempUuid)) {
                newRequestBuilder.b("x-uuid", tempUuid);
            }
            if (oldApkVersionEmpty) {
                newRequestBuilder.b("apkVer", this.apkVersion);
            }
            return chain.a(newRequestBuilder.a());
        }
    }
}
