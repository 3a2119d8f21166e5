package com.hihonor.gamecenter.fallback.core.update;

import sgcgc2.s_c_hn9gc;
import sgcgc2.sgc2.s49gmc.s_c_gcgchn;
import sgcgc2.sgc2.shngc.s_c_27hnr;

final class InitSuccessTimeSaver extends s_c_27hnr implements s_c_gcgchn {
    final long $time;
    final UpdateClient updateClient;

    InitSuccessTimeSaver(UpdateClient updateClient, long $time) {
        super(1);
        this.updateClient = updateClient;
        this.$time = $time;
    }

    @Override
    public Object invoke(Object obj) {
        invoke(((Number) obj).longValue());
        return s_c_hn9gc.a;
    }

    public final void invoke(long initSuccessTime) {
        UpdateClient.getSession(this.updateClient).getRepository().put("sp_key_init_success_time", Long.valueOf((System.currentTimeMillis() - this.$time) + initSuccessTime));
    }
}
