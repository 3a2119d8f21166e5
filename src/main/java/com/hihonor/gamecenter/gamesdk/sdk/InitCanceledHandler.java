package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import sgcgc2.s_c_hn9gc;
import sgcgc2.sgc2.s49gmc.s_c_620hnr;
import sgcgc2.sgc2.s49gmc.s_c_gcgchn;
import sgcgc2.sgc2.shngc.s_c_27hnr;

final class InitCanceledHandler extends s_c_27hnr implements s_c_620hnr {
    final s_c_gcgchn<ApiException, s_c_hn9gc> $onFailure;

    InitCanceledHandler(s_c_gcgchn<? super ApiException, s_c_hn9gc> function1) {
        super(0);
        this.$onFailure = (s_c_gcgchn<ApiException, s_c_hn9gc>) function1;
    }

    @Override
    public Object invoke() {
        onInitCanceled();
        return s_c_hn9gc.a;
    }

    public final void onInitCanceled() {
        this.$onFailure.invoke(ApiException.Companion.generateApiException(2));
        SDKLog.INSTANCE.d("ApiManager", "startInit is canceled");
        AppSettings.INSTANCE.setRetryCount(0);
        AppSettings.INSTANCE.setPrivacyAccepted(false);
    }
}
