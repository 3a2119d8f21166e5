package com.misarel.request;

import android.os.Build;
import android.text.TextUtils;

import com.misarel.IdentityProvider;
import com.misarel.config.RemoteConfig;
import com.misarel.util.AppLogger;
import com.misarel.util.JsonUtils;
import com.misarel.util.PackageUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {

    public String msgType;
    public String data;
    
    public static JSONObject baseInfo = new JSONObject();
    
    
    public RequestBuilder(final String msgType, final String data){
        this.msgType = msgType;
        this.data = data;
    }

    public final synchronized JSONObject buildBaseInfo() throws JSONException {
        if (JsonUtils.isEmpty(baseInfo)) {
            baseInfo = new JSONObject();
            baseInfo.put("oaid", IdentityProvider.getInstance().getOaid());
            baseInfo.put("hw_oaid", IdentityProvider.getInstance().getHwOaid());
            final String packname = IdentityProvider.getInstance().getContext().getPackageName();
            baseInfo.put("package_name", packname);
            baseInfo.put("app_name", PackageUtils.getAppName(packname));
            baseInfo.put("app_ver", PackageUtils.getAppVersion(packname));
            baseInfo.put("sdk_ver","1.0-241122");
            baseInfo.put("os_ver", Build.VERSION.SDK_INT);
            baseInfo.put("device_model",Build.MODEL);
            baseInfo.put("device_ver", Build.DISPLAY);
        }
        return baseInfo;
    }


    public JSONObject buildRequestData() {
        try {
            addOpenId();
            addUnionId();
            
            final JSONObject request = new JSONObject(buildBaseInfo().toString());
            request.put("msg_type", msgType);

            addPolicyDigests(request);
            
            if (!TextUtils.isEmpty(data)) {
                if (JsonUtils.isJsonArray(data)) {
                    request.put("data", new JSONArray(data));
                }else {
                    request.put("data", new JSONObject(data));
                }
            }
            return request;
        } catch (Exception e) {
            AppLogger.logError("Reqeust", "getRequestData error："+e.getMessage());
        }
        return null;
    }

    public final void addOpenId() throws JSONException {
        final JSONObject baseInfo = buildBaseInfo();
        if (!baseInfo.has("open_id")) {
            baseInfo.put("open_id", IdentityProvider.getInstance().getOpenId());
        }
    }

    public final void addUnionId() throws JSONException {
        final JSONObject baseInfo = buildBaseInfo();
        if (!baseInfo.has("union_id")) {
            baseInfo.put("union_id", IdentityProvider.getInstance().getUnionId());
        }
    }

    public final void addPolicyDigests(JSONObject request) throws JSONException {
        request.put("hotfix_policy_digest", RemoteConfig.getInstance().getHotfixDigest());
        request.put("pay_policy_digest", RemoteConfig.getInstance().getPayDigest());
        request.put("monitor_policy_digest", RemoteConfig.getInstance().getMonitorDigest());
        request.put("flow_control_policy_digest", RemoteConfig.getInstance().getFlowControlDigest());
    }



}
