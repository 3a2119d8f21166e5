/*
 * Wraps the list of ad unit entries returned by the test ad-unit query.
 */
package com.hihonor.adsdk.tools.bean;

import java.util.List;

public class ResListBean {
    private List<ResBaseBean> data;

    public List<ResBaseBean> getData() {
        return this.data;
    }

    public void setData(List<ResBaseBean> list) {
        this.data = list;
    }
}
