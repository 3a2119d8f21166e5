/*
 * Retrofit declaration of the test ad-unit query: one POST to a path relative to the client's base
 * URL, taking caller-built headers and a prebuilt body and yielding a ResListBean.
 */
package com.hihonor.adsdk.tools.data;

import com.hihonor.adsdk.tools.bean.ResListBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface AdUnitApi {
    public static final String testAdUnitsPath = "/api/ad-media/v1/getTestAdUnitsByMediaId";

    @POST(testAdUnitsPath)
    Call<ResListBean> postTestAdUnits(@HeaderMap Map<String, String> map, @Body RequestBody requestBody);
}
