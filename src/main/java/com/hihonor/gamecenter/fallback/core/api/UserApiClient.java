/*
 * Typed entry points that each send one request. Every method checks its arguments, serializes the
 * request with serializeRequest, builds headers with buildHeaders, and passes both to one SdkApi
 * method. The returned call goes to enqueueCall, which delivers the result to the callback. No
 * state is kept beyond the inherited session, so the methods are independent and may be called in
 * any order. The callback's type parameter must match the response type of the chosen SdkApi
 * method.
 */
package com.hihonor.gamecenter.fallback.core.api;

import com.hihonor.gamecenter.fallback.core.bean.ApkDownloadInfoBean;
import com.hihonor.gamecenter.fallback.core.bean.ApkInfoReq;
import com.hihonor.gamecenter.fallback.core.bean.BaseRespBean;
import com.hihonor.gamecenter.fallback.core.bean.CommonDataBean;
import com.hihonor.gamecenter.fallback.core.bean.CommonDataReq;
import com.hihonor.gamecenter.fallback.core.bean.ConfigLoginReq;
import com.hihonor.gamecenter.fallback.core.bean.ConfigLoginResp;
import com.hihonor.gamecenter.fallback.core.bean.ConfigReq;
import com.hihonor.gamecenter.fallback.core.bean.GetLoginHostOutBean;
import com.hihonor.gamecenter.fallback.core.bean.GetLoginOutReq;
import com.hihonor.gamecenter.fallback.core.bean.GetRealNameBeans;
import com.hihonor.gamecenter.fallback.core.bean.GetRealNameReq;
import com.hihonor.gamecenter.fallback.core.bean.GetRemainSeBean;
import com.hihonor.gamecenter.fallback.core.bean.LoginDataReq;
import com.hihonor.gamecenter.fallback.core.bean.QuickPayVipHintReq;
import com.hihonor.gamecenter.fallback.core.bean.QuickPayVipHintResp;
import com.hihonor.gamecenter.fallback.core.bean.RemainSeReq;
import com.hihonor.gamecenter.fallback.core.bean.ReportCancelEventReq;
import com.hihonor.gamecenter.fallback.core.bean.ReportCancelEventResp;
import com.hihonor.gamecenter.fallback.core.bean.UdidReq;
import com.hihonor.gamecenter.fallback.core.bean.UidReq;
import com.hihonor.gamecenter.fallback.core.bean.UserGameInfoReq;
import com.hihonor.gamecenter.fallback.core.bean.beanBase.BaseReqs;
import com.hihonor.gamecenter.fallback.core.device.ResultCallback;
import com.hihonor.gamecenter.fallback.core.internal.api.SdkApi;
import com.hihonor.gamecenter.fallback.core.session.Session;

import kotlin.jvm.internal.Intrinsics;

public final class UserApiClient extends BaseApiClient {
    public UserApiClient(Session session) {
        super(session);
        Intrinsics.checkNotNullParameter(session, "session");
    }

    /**
     * Goes through the userAgree endpoint and reports a BaseRespBean. The cast is only an upcast,
     * because serializeRequest takes a BaseReqs.
     */
    public final void queryUid(UidReq request, ResultCallback<BaseRespBean> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        enqueueCall(SdkApi.companion.getApi().userAgree(serializeRequest((BaseReqs) request),
                buildHeaders()), callback);
    }

    /**
     * Goes through the logout endpoint, and the callback receives a GetLoginHostOutBean.
     */
    public final void queryLoginHost(GetLoginOutReq request, ResultCallback<GetLoginHostOutBean> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        enqueueCall(SdkApi.companion.getApi().logout(
                serializeRequest(request), buildHeaders()),callback);
    }

    /**
     * Goes through the heartbeat endpoint. It shares its request and response types with
     * queryCommonDataV2 but reaches a different endpoint.
     */
    public final void queryCommonData(CommonDataReq request, ResultCallback<CommonDataBean> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        enqueueCall(SdkApi.companion.getApi().heartbeat(
                serializeRequest((BaseReqs) request), buildHeaders()), callback);
    }

    /**
     * Same types as queryCommonData, but the call is built with invalidPlay instead of heartbeat.
     */
    public final void queryCommonDataV2(CommonDataReq request, ResultCallback<CommonDataBean> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        enqueueCall(SdkApi.companion.getApi().invalidPlay(
                serializeRequest((BaseReqs) request), buildHeaders()),callback);
    }

    /**
     * Sends the request through the touristAgree endpoint, and the result arrives as a
     * BaseRespBean.
     */
    public final void reportUdid(UdidReq request, ResultCallback<BaseRespBean> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        enqueueCall(SdkApi.companion.getApi().touristAgree(
                serializeRequest((BaseReqs) request), buildHeaders()),callback);
    }

    /**
     * Built with updateGameRole, and the outcome arrives as a BaseRespBean.
     */
    public final void queryUserGameInfo(UserGameInfoReq request, ResultCallback<BaseRespBean> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        enqueueCall(SdkApi.companion.getApi().updateGameRole(
                serializeRequest((BaseReqs) request), buildHeaders()),callback);
    }

    /**
     * Goes through the payCallback endpoint, and the result arrives as a QuickPayVipHintResp.
     */
    public final void queryQuickPayVipHint(QuickPayVipHintReq request, ResultCallback<QuickPayVipHintResp> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        enqueueCall(SdkApi.companion.getApi().payCallback(
                serializeRequest((BaseReqs) request),buildHeaders()),callback);
    }

    /**
     * Sends through authorizeRealName, and the callback receives GetRealNameBeans.
     */
    public final void queryRealName(GetRealNameReq request, ResultCallback<GetRealNameBeans> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        enqueueCall(SdkApi.companion.getApi().authorizeRealName(
                serializeRequest(request),buildHeaders()),callback);
    }

    /**
     * Uses getConfigLogin. It is one of three methods reporting a ConfigLoginResp, each through a
     * different endpoint.
     */
    public final void queryConfigLogin(ConfigLoginReq request, ResultCallback<ConfigLoginResp> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        enqueueCall(SdkApi.companion.getApi().getConfigLogin(
                serializeRequest(request),buildHeaders()),callback);
    }

    /**
     * Uses getAggregateConfig, and its result type is the same ConfigLoginResp as the login config
     * query.
     */
    public final void queryConfig(ConfigReq request, ResultCallback<ConfigLoginResp> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        enqueueCall(SdkApi.companion.getApi().getAggregateConfig(
                serializeRequest((BaseReqs) request), buildHeaders()),callback);
    }

    /**
     * Uses aggregateLogin, and also reports a ConfigLoginResp.
     */
    public final void queryLoginData(LoginDataReq request, ResultCallback<ConfigLoginResp> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        enqueueCall(SdkApi.companion.getApi().aggregateLogin(
                serializeRequest(request),buildHeaders()),callback);
    }

    /**
     * Sends through reportEvent and returns a ReportCancelEventResp.
     */
    public final void reportCancelEvent(ReportCancelEventReq request, ResultCallback<ReportCancelEventResp> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        enqueueCall(SdkApi.companion.getApi().reportEvent(
                serializeRequest(request),buildHeaders()),callback);
    }

    /**
     * Goes through getRemainSeconds, and the callback receives a GetRemainSeBean.
     */
    public final void queryRemainSe(RemainSeReq request, ResultCallback<GetRemainSeBean> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        enqueueCall(SdkApi.companion.getApi().getRemainSeconds(
                serializeRequest(request),buildHeaders()),callback);
    }

    /**
     * Built with upgradeAccount, and the result arrives as an ApkDownloadInfoBean.
     */
    public final void queryApkInfo(ApkInfoReq request, ResultCallback<ApkDownloadInfoBean> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        enqueueCall(SdkApi.companion.getApi().upgradeAccount(
                serializeRequest((BaseReqs) request), buildHeaders()),callback);
    }
}
