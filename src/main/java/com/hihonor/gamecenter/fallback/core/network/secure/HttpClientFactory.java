/*
 * Builds a Retrofit client whose OkHttp stack adds device headers to every call and, when a level
 * is given, logs traffic through XhttpLog. createHttpClient adds HeaderInterceptor as an
 * application interceptor and the logger as a network interceptor, then attaches a Gson converter.
 */
package com.hihonor.gamecenter.fallback.core.network.secure;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.gamecenter.fallback.core.security.crypto.util.AppInfo;
import com.hihonor.gamecenter.fallback.core.security.crypto.util.GlobalStore;
import com.hihonor.gamecenter.fallback.core.security.crypto.util.XhttpLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClientFactory {
    public static Retrofit createHttpClient(Context mContext, String baseUrl, String uuid, HttpLoggingInterceptor.Level interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor(mContext, uuid));
        // A null level leaves logging out entirely. Any level, including NONE, adds the logger.
        if (interceptor != null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> XhttpLog.logDebug("[BuiltInHttpClient] "
                    + message));
            logging.setLevel(interceptor);
            builder.addNetworkInterceptor(logging);
        }
        return new Retrofit.Builder().baseUrl(baseUrl).client(builder.build()).addConverterFactory(GsonConverterFactory.create()).build();
    }

    public static class HeaderInterceptor implements Interceptor {
        private String apkVersion;
        private String uuid;

        public HeaderInterceptor(Context context, String uuid) {
            // The version code is read once here, so every request through this interceptor
            // carries the same value.
            this.apkVersion = "" + AppInfo.getVersionCode(context);
            this.uuid = uuid;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // An empty constructor uuid falls back to GlobalStore on each call, so a uuid stored
            // later is still picked up.
            String tempUuid = TextUtils.isEmpty(this.uuid) ? GlobalStore.getUuid() : this.uuid;
            Request.Builder newRequestBuilder = request.newBuilder();
            boolean oldApkVersionEmpty = TextUtils.isEmpty(request.header("apkVer"));
            // x-uuid is sent only when some uuid is known, and header() replaces any value already
            // on the request.
            if (!TextUtils.isEmpty(tempUuid)) {
                newRequestBuilder.header("x-uuid", tempUuid);
            }
            // A caller-set apkVer is kept. Only a missing or empty one is filled in.
            if (oldApkVersionEmpty) {
                newRequestBuilder.header("apkVer", this.apkVersion);
            }
            return chain.proceed(newRequestBuilder.build());
        }
    }
}
