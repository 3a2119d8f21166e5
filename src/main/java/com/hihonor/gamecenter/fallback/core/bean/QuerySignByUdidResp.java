/*
 * Adds to BaseRespBean a payload that Gson maps from the JSON "data" member; @Expose keeps it when
 * Gson filters by expose annotations.
 */
package com.hihonor.gamecenter.fallback.core.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class QuerySignByUdidResp extends BaseRespBean {
    @Expose
    @SerializedName("data")
    private QuerySignByUdidBean data;

    public final QuerySignByUdidBean getData() {
        return this.data;
    }

    public final void setData(QuerySignByUdidBean data) {
        this.data = data;
    }
}
