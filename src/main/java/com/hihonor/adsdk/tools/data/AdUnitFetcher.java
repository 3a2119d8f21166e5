/*
 * Runs the test ad-unit query synchronously. The request bean is serialized to JSON and turned
 * into headers and a body through RequestFactory, then posted through AdUnitApi. The reply is
 * normalized so the caller gets a ResListBean with a non-null data list, which is empty on a
 * failed response, a missing body or an IOException.
 */
package com.hihonor.adsdk.tools.data;

import android.util.Log;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.net.NetClient;
import com.hihonor.adsdk.base.net.RequestParams;
import com.hihonor.adsdk.base.net.request.RequestFactory;
import com.hihonor.adsdk.tools.bean.ReqBaseBean;
import com.hihonor.adsdk.tools.bean.ResListBean;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.Response;

public abstract class AdUnitFetcher implements ToolsProvider {
    private static final String logTag = "ADUnitGet";
    private final AdUnitApi adUnitApi = NetClient.getInstance().create(AdUnitApi.class);

    public ResListBean fetchAdUnits(ReqBaseBean reqBaseBean) {
        ResListBean resListBean = new ResListBean();
        RequestParams requestParams = RequestFactory.buildParams(HnAds.get().getContext(), AdUnitApi.testAdUnitsPath, reqBaseBean.toJson());
        RequestBody requestBody = RequestFactory.buildBody(reqBaseBean.toJson());
        try {
            // execute() blocks the calling thread until the response or an IOException arrives.
            Response<ResListBean> response = this.adUnitApi.postTestAdUnits(requestParams.getHeaders(), requestBody).execute();
            if (response.isSuccessful()) {
                resListBean = response.body();
            } else {
                resListBean = new ResListBean();
            }
        } catch (IOException e2) {
            Log.e(logTag, "getAdUnit, getUnit error, IOException: " + e2.getMessage());
        }
        // A successful reply can still carry a null body, so both the bean and its list are
        // replaced here; e.g. an HTTP 500 or an IOException ends as a bean with an empty list.
        if (resListBean == null) {
            resListBean = new ResListBean();
        }
        if (resListBean.getData() == null) {
            resListBean.setData(new ArrayList<>());
        }
        return resListBean;
    }
}
