package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import sgcgc2.s_c_hn9gc;
import sgcgc2.sgc2.s49gmc.s_c_gcgchn;
import sgcgc2.sgc2.shngc.s_c_136gmc;
import sgcgc2.sgc2.shngc.s_c_27hnr;

final class AddictionDialogFailureHandler extends s_c_27hnr implements s_c_gcgchn {
    public static final AddictionDialogFailureHandler INSTANCE = new AddictionDialogFailureHandler();

    AddictionDialogFailureHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ApiException) obj);
        return s_c_hn9gc.a;
    }

    public final void invoke(ApiException apiException) {
        s_c_136gmc.b(apiException, "it");
        SDKLog.INSTANCE.d("ApiManager", apiException + "startShowAddictionDialog is onFailure");
    }
}
