/*
 * Adds to BaseRespBean a payload that Gson maps from the JSON "data" member; @Expose keeps it when
 * Gson filters by expose annotations.
 */
package com.hihonor.gamecenter.fallback.core.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class QuerySignByUidResp extends BaseRespBean {
    @Expose
    @SerializedName("data")
    private QuerySignByUidBean data;

    public final QuerySignByUidBean getData() {
        return this.data;
    }

    public final void setData(QuerySignByUidBean data) {
        this.data = data;
    }
}
