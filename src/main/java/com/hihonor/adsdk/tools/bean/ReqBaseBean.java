/*
 * Carries the request filters for the test ad-unit query. AdUnitFragment fills in the media id and
 * type codes. toJson then turns the bean into the JSON string that is passed as an intent extra
 * and that AdUnitFetcher uses both for the request parameters and as the POST body.
 */
package com.hihonor.adsdk.tools.bean;

import com.hihonor.adsdk.base.json.JsonUtil;

public class ReqBaseBean {
    private Integer adSpecsType;
    private String height;
    private String mediaId;
    private Integer orientation;
    private String purpose;
    private Integer type;
    private String width;

    public Integer getAdSpecsType() {
        return this.adSpecsType;
    }

    public String getHeight() {
        return this.height;
    }

    public String getMediaId() {
        return this.mediaId;
    }

    public Integer getOrientation() {
        return this.orientation;
    }

    public String getPurpose() {
        return this.purpose;
    }

    /**
     * Unboxes the Integer field, so calling this before setType throws NullPointerException.
     */
    public int getType() {
        return this.type;
    }

    public String getWidth() {
        return this.width;
    }

    public void setAdSpecsType(int i) {
        this.adSpecsType = i;
    }

    public void setHeight(String str) {
        this.height = str;
    }

    public void setMediaId(String str) {
        this.mediaId = str;
    }

    public void setOrientation(int i) {
        this.orientation = i;
    }

    public void setPurpose(String str) {
        this.purpose = str;
    }

    public void setType(int i) {
        this.type = i;
    }

    public void setWidth(String str) {
        this.width = str;
    }

    public String toJson() {
        return JsonUtil.toJson(this);
    }
}
