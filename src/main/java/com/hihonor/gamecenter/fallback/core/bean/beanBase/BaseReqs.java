/*
 * Request base that carries only a TerminalInfos object, which Gson writes and reads under the
 * JSON key tInfo through the accessors below.
 */
package com.hihonor.gamecenter.fallback.core.bean.beanBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseReqs {

    @SerializedName("tInfo")
    @Expose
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
