package com.hihonor.gamecenter.fallback.core.bean.beanBase;

import com.s49gmc.s49gmc.s49gmc.s_c_620hnr;
import com.s49gmc.s49gmc.s49gmc.s_c_gc52;

public class BaseReqs {

    @s_c_gc52(a = "tInfo")
    @s_c_620hnr
    private TerminalInfos terminalInfo;

    public final void BaseReqs() {
    }

    public final TerminalInfos getTerminalInfo() {
        return this.terminalInfo;
    }

    public final void setTerminalInfo(TerminalInfos terminalInfos) {
        this.terminalInfo = terminalInfos;
    }
}
