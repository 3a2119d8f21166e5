/*
 * Answers device-info requests from an embedded web page over a JS bridge, and can also push the
 * same info to the page unprompted. Incoming JSON is parsed into a bridge bean. A get_device_info
 * request is served on a worker thread through runGetDeviceInfo, and any other method gets a
 * failure reply echoing its name. Device info combines an orientation code, a device type code and
 * a fold state. It is serialized into a JSON string that is embedded inside the reply. Success is
 * flagged "0" and failure "1".
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import android.content.res.Configuration;

import com.hihonor.gamecenter.fallback.core.base.animation.XWebView;
import com.hihonor.gamecenter.fallback.core.bean.unionActivity.H5DeviceInfoRspDataBean;
import com.hihonor.gamecenter.fallback.core.bean.unionActivity.JsBridgeRspDataBean;
import com.hihonor.gamecenter.fallback.core.jsbridge.JsCallback;
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtil;
import com.hihonor.gamecenter.fallback.core.utils.GsonHelper;
import com.hihonor.gamecenter.fallback.core.utils.HwFoldScreenCompat;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.Objects;

/**
 *    Bridge that answers H5 device info requests
 */
public final class H5DeviceInfoBridge {
    /**
     * Holds no members beyond a private constructor.
     */
    public static final Companion Companion = new Companion();

    /**
     * Method names matched against incoming requests or used as the handler name for pushes to the
     * page.
     */
    private static final String REQUEST_GET_DEVICE_INFO = "get_device_info";
    private static final String REQUEST_NATIVE_TO_H5 = "call_native_to_h5";
    /**
     * Fold state values reported in foldingScreenFullStatus.
     */
    private static final String NOT_FOLD_DEVICE = "notFoldDevice";
    private static final String OPEN = "open";
    private static final String CLOSE = "close";

    /**
     *      Send device info to web
     */
    public void sendNativeToH5(XWebView webView, String  requestMethod,
                               Configuration config) {
        JsBridgeRspDataBean rsp = new JsBridgeRspDataBean();
        rsp.setRequestMethod(requestMethod);
        rsp.setSuccess("0");
        // The info is stored as a string, so the outer JSON carries it as an escaped string rather
        // than a nested object.
        rsp.setRequestInfoJson(getDeviceInfoJson(config));
        // No response handler is passed, so nothing comes back from the page for this push.
        webView.callHandler(REQUEST_NATIVE_TO_H5, GsonHelper.INSTANCE.toJson(rsp), null);
    }

    /**
     *      Handle device info request from web and rsp
     */
    public void handleDeviceInfoRequest(String data, JsCallback callback,
                         Configuration config) {
        try {
            JsBridgeRspDataBean rspBean = GsonHelper.INSTANCE.fromJson(data,
                    JsBridgeRspDataBean.class);
            // With no parsed bean there is no method to echo, so the failure reply carries an
            // empty method.
            if (rspBean == null) {
                callback.onCallBack(buildResponseJson(""));
                return;
            }
            if (Objects.equals(rspBean.getRequestMethod(), REQUEST_GET_DEVICE_INFO)) {
                // The reply is sent later from the ThreadUtils thread, after this method has
                // returned.
                ThreadUtils.INSTANCE.execute(() -> runGetDeviceInfo(this,config, callback));
            } else {
                callback.onCallBack(buildResponseJson(rspBean.getRequestMethod()));
            }
        } catch (Exception e) {
            // Parse errors and exceptions thrown during dispatch both end here with an
            // empty-method failure reply.
            callback.onCallBack(buildResponseJson(""));
        }
    }

    private static void runGetDeviceInfo(H5DeviceInfoBridge bridge, Configuration config,
                                         JsCallback callback) {
        try {
            JsBridgeRspDataBean rsp = new JsBridgeRspDataBean();
            rsp.setRequestMethod(REQUEST_GET_DEVICE_INFO);
            rsp.setRequestInfoJson(bridge.getDeviceInfoJson(config));
            rsp.setSuccess("0");
            String rs = GsonHelper.INSTANCE.toJson(rsp);
            callback.onCallBack(rs);
        } catch (Exception e) {
            // The failure reply still names get_device_info so the page can match it to its
            // request.
            callback.onCallBack(bridge.buildResponseJson(REQUEST_GET_DEVICE_INFO));
        }
    }

    /**
     *     Build failure response json for the request method
     */
    public String buildResponseJson(String requestMethod) {
        JsBridgeRspDataBean rsp = new JsBridgeRspDataBean();
        rsp.setRequestMethod(requestMethod);
        rsp.setRequestInfoJson("");
        rsp.setSuccess("1");
        return GsonHelper.INSTANCE.toJson(rsp);
    }

    /**
     *      Build device info json
     */
    public String getDeviceInfoJson(Configuration config) {
        try {
            H5DeviceInfoRspDataBean dataBean = new H5DeviceInfoRspDataBean();
            dataBean.setOrientation(getOrientation(config));
            dataBean.setDeviceType(getDeviceType());
            dataBean.setFoldingScreenFullStatus(getFoldOpenType());
            String orientationJson = GsonHelper.INSTANCE.toJson(dataBean);
            SDKLog.INSTANCE.d("ActivityH5DialogHelper", "onGlobalLayout()--orientation: "
                    + orientationJson);
            // The same JSON is logged at debug level before being returned.
            return orientationJson;
        } catch (Exception e) {
            SDKLog.INSTANCE.i("ActivityH5DialogHelper", "getOrientationJson: " + e);
            // On an exception the info is "", and the callers still mark their reply with success
            // "0".
            return "";
        }
    }

    private String getOrientation(Configuration configuration) {
        // Only landscape maps to "2"; portrait, square and undefined all stay "1".
        String orientation = "1";
        try {
            int ori = configuration.orientation;
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                orientation = "2";
            }
        } catch (Exception e) {
            SDKLog.INSTANCE.i("ActivityH5DialogHelper", "getOrientation: " + e);
        }
        return orientation;
    }

    private String getDeviceType() {
        // Each later check overwrites earlier ones, so the priority is pad "4", then fold "3",
        // then vertical inward fold "2", then "1". For example, a device reported as both fold and
        // pad returns "4".
        String deviceStatus = "1";
        try {
            if (!DeviceUtil.INSTANCE.isInitialized()) {
                // The result is discarded; this call is made only when DeviceUtil reports that it
                // is not initialized.
                DeviceUtil.INSTANCE.isFoldDevice();
            }
            if (HwFoldScreenCompat.INSTANCE.isVerticalInwardFoldDevice()) {
                deviceStatus = "2";
            }
            if (DeviceUtil.INSTANCE.isFoldDevice()) {
                deviceStatus = "3";
            }
            if (DeviceUtil.INSTANCE.isPad()) {
                deviceStatus = "4";
            }
        } catch (Exception e) {
            SDKLog.INSTANCE.i("ActivityH5DialogHelper", "getDeviceType: " + e);
        }
        return deviceStatus;
    }

    private String getFoldOpenType() {
        String foldType = NOT_FOLD_DEVICE;
        try {
            // A fold device gives open when expanded and close otherwise, and a non-fold device
            // keeps notFoldDevice. An exception keeps whatever value was set before it was thrown.
            if ( DeviceUtil.INSTANCE.isFoldDevice()
                    && DeviceUtil.INSTANCE.isScreenExpanded()) {
                foldType = OPEN;
            }
            if (DeviceUtil.INSTANCE.isFoldDevice()
                    && !DeviceUtil.INSTANCE.isScreenExpanded()) {
                foldType = CLOSE;
            }
        } catch (Exception e) {
            SDKLog.INSTANCE.i("ActivityH5DialogHelper", "getFoldOpenType: " + e);
        }
        return foldType;
    }
    /**
     *      Companion object
     */
    public static final class Companion  {
        private Companion() {
        }
    }
}
