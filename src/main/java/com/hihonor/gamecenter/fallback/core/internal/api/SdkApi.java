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
import com.hihonor.net.http.Call;
import com.hihonor.net.http.annotation.POST;
import com.hihonor.net.http.annotation.Query;
import com.hihonor.net.http.annotation.QueryMap;

import java.util.HashMap;

public interface SdkApi {
    public static final Companion companion = Companion.instance;

    @POST(value = "/game/union/sdk/v1/aggregate/config")
    Call<ConfigLoginResp> getAggregateConfig(@Query String str, @QueryMap HashMap<String, String> map);

    @POST(value = "/game/union/sdk/v1/aggregate/configLogin")
    Call<ConfigLoginResp> getConfigLogin(@Query String str, @QueryMap HashMap<String, String> map);

    @POST(value = "/game/union/sdk/v1/user/playRemainSeconds")
    Call<GetRemainSeBean> getRemainSeconds(@Query String str, @QueryMap HashMap<String, String> map);

    @POST(value = "/game/union/event/v1/reportEvent")
    Call<ReportCancelEventResp> reportEvent(@Query String str, @QueryMap HashMap<String, String> map);

    @POST(value = "/game/union/sysconfig/v1/account/upgrade")
    Call<ApkDownloadInfoBean> upgradeAccount(@Query String str, @QueryMap HashMap<String, String> map);

    @POST(value = "/game/union/sdk/v2/user/real/authorize")
    Call<GetRealNameBeans> authorizeRealName(@Query String str, @QueryMap HashMap<String, String> map);

    @POST(value = "/game/union/play/v1/heartbeat")
    Call<CommonDataBean> heartbeat(@Query String str, @QueryMap HashMap<String, String> map);

    @POST(value = "/game/union/play/v1/invalid")
    Call<CommonDataBean> invalidPlay(@Query String str, @QueryMap HashMap<String, String> map);

    @POST(value = "/game/union/ams/v1/user/agree")
    Call<BaseRespBean> userAgree(@Query String str, @QueryMap HashMap<String, String> map);

    @POST(value = "/game/union/ams/v1/tourist/agree")
    Call<BaseRespBean> touristAgree(@Query String str, @QueryMap HashMap<String, String> map);

    @POST(value = "/game/union/sdk/v1/gamerole/update")
    Call<BaseRespBean> updateGameRole(@Query String str, @QueryMap HashMap<String, String> map);

    @POST(value = "/game/union/sdk/v1/user/logout")
    Call<GetLoginHostOutBean> logout(@Query String str, @QueryMap HashMap<String, String> map);

    @POST(value = "/game/union/sdk/v1/aggregate/login")
    Call<ConfigLoginResp> aggregateLogin(@Query String str, @QueryMap HashMap<String, String> map);

    @POST(value = "/game/union/vip/v1/pay/callback")
    Call<QuickPayVipHintResp> payCallback(@Query String str, @QueryMap HashMap<String, String> map);

    public static final class Companion {
        static final Companion instance = new Companion();

        private Companion() {
        }

        public final SdkApi getApi() {
            return HttpClientProvider.INSTANCE.getClient().getRetrofit().create(SdkApi.class);
        }
    }
}
