/*
 * Declares the game-service HTTP endpoints as a Retrofit interface. Each method posts a
 * caller-built RequestBody with caller-supplied headers and returns an unexecuted Call typed with
 * its response bean. Callers get an implementation from Companion.getApi and run the call
 * themselves, for example through ApiCallWrapper. That wrapper passes a body to onSuccess only
 * when it is a BaseRespBean whose success flag is set.
 */
package com.hihonor.gamecenter.fallback.core.internal.api;

import com.hihonor.gamecenter.fallback.core.bean.ApkDownloadInfoBean;
import com.hihonor.gamecenter.fallback.core.bean.BaseRespBean;
import com.hihonor.gamecenter.fallback.core.bean.CommonDataBean;
import com.hihonor.gamecenter.fallback.core.bean.ConfigLoginResp;
import com.hihonor.gamecenter.fallback.core.bean.GetLoginHostOutBean;
import com.hihonor.gamecenter.fallback.core.bean.GetRealNameBeans;
import com.hihonor.gamecenter.fallback.core.bean.GetRemainSeBean;
import com.hihonor.gamecenter.fallback.core.bean.QuickPayVipHintResp;
import com.hihonor.gamecenter.fallback.core.bean.ReportCancelEventResp;
import com.hihonor.gamecenter.gcjointoperationsdk.http.HttpClientProvider;

import java.util.HashMap;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface SdkApi {
    /**
     * Shared handle to the companion, so callers write SdkApi.companion.getApi().
     */
    public static final Companion companion = Companion.instance;

    /**
     * The paths begin with a slash, so Retrofit resolves them against the host root of the base
     * URL and replaces any path segment the base URL carries. Each entry in the header map is sent
     * as a request header.
     */
    @POST(value = "/game/union/sdk/v1/aggregate/config")
    Call<ConfigLoginResp> getAggregateConfig(@Body RequestBody body, @HeaderMap HashMap<String, String> map);

    @POST(value = "/game/union/sdk/v1/aggregate/configLogin")
    Call<ConfigLoginResp> getConfigLogin(@Body RequestBody body, @HeaderMap HashMap<String, String> map);

    @POST(value = "/game/union/sdk/v1/user/playRemainSeconds")
    Call<GetRemainSeBean> getRemainSeconds(@Body RequestBody body, @HeaderMap HashMap<String, String> map);

    @POST(value = "/game/union/event/v1/reportEvent")
    Call<ReportCancelEventResp> reportEvent(@Body RequestBody body, @HeaderMap HashMap<String, String> map);

    @POST(value = "/game/union/sysconfig/v1/account/upgrade")
    Call<ApkDownloadInfoBean> upgradeAccount(@Body RequestBody body, @HeaderMap HashMap<String, String> map);

    @POST(value = "/game/union/sdk/v2/user/real/authorize")
    Call<GetRealNameBeans> authorizeRealName(@Body RequestBody body, @HeaderMap HashMap<String, String> map);

    /**
     * Both heartbeat and invalidPlay return CommonDataBean, so callers can handle their results
     * the same way.
     */
    @POST(value = "/game/union/play/v1/heartbeat")
    Call<CommonDataBean> heartbeat(@Body RequestBody body, @HeaderMap HashMap<String, String> map);

    @POST(value = "/game/union/play/v1/invalid")
    Call<CommonDataBean> invalidPlay(@Body RequestBody body, @HeaderMap HashMap<String, String> map);

    @POST(value = "/game/union/ams/v1/user/agree")
    Call<BaseRespBean> userAgree(@Body RequestBody body, @HeaderMap HashMap<String, String> map);

    @POST(value = "/game/union/ams/v1/tourist/agree")
    Call<BaseRespBean> touristAgree(@Body RequestBody body, @HeaderMap HashMap<String, String> map);

    @POST(value = "/game/union/sdk/v1/gamerole/update")
    Call<BaseRespBean> updateGameRole(@Body RequestBody body, @HeaderMap HashMap<String, String> map);

    @POST(value = "/game/union/sdk/v1/user/logout")
    Call<GetLoginHostOutBean> logout(@Body RequestBody body, @HeaderMap HashMap<String, String> map);

    @POST(value = "/game/union/sdk/v1/aggregate/login")
    Call<ConfigLoginResp> aggregateLogin(@Body RequestBody body, @HeaderMap HashMap<String, String> map);

    @POST(value = "/game/union/vip/v1/pay/callback")
    Call<QuickPayVipHintResp> payCallback(@Body RequestBody body, @HeaderMap HashMap<String, String> map);

    public static final class Companion {
        static final Companion instance = new Companion();

        private Companion() {
        }

        /**
         * Asks the client obtained from HttpClientProvider to create an implementation on every
         * call; no instance is kept here.
         */
        public final SdkApi getApi() {
            return HttpClientProvider.INSTANCE.getClient().getClient().create(SdkApi.class);
        }
    }
}
