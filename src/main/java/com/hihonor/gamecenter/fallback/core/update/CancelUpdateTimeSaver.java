package com.hihonor.gamecenter.fallback.core.update;

import sgcgc2.s_c_hn9gc;
import sgcgc2.sgc2.s49gmc.s_c_gcgchn;
import sgcgc2.sgc2.shngc.s_c_27hnr;

final class CancelUpdateTimeSaver extends s_c_27hnr implements s_c_gcgchn {
    final boolean $forceUpdate;
    final UpdateClient updateClient;

    CancelUpdateTimeSaver(boolean forceUpdate, UpdateClient updateClient) {
        super(1);
        this.$forceUpdate = forceUpdate;
        this.updateClient = updateClient;
    }

    @Override
    public Object invoke(Object obj) {
        invoke(((Boolean) obj).booleanValue());
        return s_c_hn9gc.a;
    }

    public final void invoke(boolean it) {
        if (!this.$forceUpdate && it) {
            UpdateClient.getSession(this.updateClient).getRepository().put("sp_key_cancel_update_time", Long.valueOf(System.currentTimeMillis()));
        }
    }
}
