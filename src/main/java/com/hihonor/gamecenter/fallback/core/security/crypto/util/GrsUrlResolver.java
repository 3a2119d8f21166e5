/*
 * Looks up a service URL from the GRS client for a given app, service class and service name. It
 * uses the issue country unless the ConfigProvider supplies a non-empty one. Once per process it
 * also forces GRS to expire cached addresses if the app version differs from the last stored one.
 */
package com.hihonor.gamecenter.fallback.core.security.crypto.util;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.hihonor.framework.network.grs.GrsClient;
import com.hihonor.gamecenter.fallback.core.security.crypto.config.ConfigProvider;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;

public class GrsUrlResolver {
    private static final String TAG = GrsUrlResolver.class.getSimpleName();
    private static volatile boolean initialized = false;

    public static String resolveUrl(Context context, String appName, String serviceClass, String serviceName, ConfigProvider configProvider) {
        GrsBaseInfo baseInfo = new GrsBaseInfo(context);
        baseInfo.setAppName(appName);
        String country = baseInfo.getIssueCountry();
        // 有自定义配置的国家时，用其覆盖
        if (configProvider != null) {
            String customCountry = configProvider.getCountry();
            if (!TextUtils.isEmpty(customCountry)) {
                country = customCountry;
            }
        }
        baseInfo.setSerCountry(country);
        XhttpLog.printDebug(TAG, "issueCountry=" + country);

        // 创建访问GRS的客户端对象
        GrsClient client = new GrsClient(context, baseInfo);
        // 根据应用版本升级是否强制访问GRS服务器刷新地址
        GrsUrlResolver.checkAppVersion(context, client);
        // 同步方式获取GRS服务下特定服务/业务的访问地址
        String url = client.synGetGrsUrl(serviceClass, serviceName);

        if (!TextUtils.isEmpty(url) && !LocaleDisplayUtils.INSTANCE.isHttpUrl(url)) {
            url = "http://" + url;
        }

        return url;
    }

    /**
     * 根据应用版本控制是否强制刷新
     */
    private static void checkAppVersion(Context context, GrsClient grsClient) {
        if (initialized) {
            return;
        }
        SpHelper sp = GlobalStore.getSp();
        // Returns before setting initialized, so the check is retried on later calls until
        // GlobalStore has been initialized.
        if (sp == null) {
            return;
        }
        // 获取当前版本用于检查版本是否升级
        int curVersionCode = AppInfo.getVersionCode(context);
        // 上次版本号
        int preVersionCode = sp.getInt("key_app_version", -1);

        // For example, on a first run the stored value is -1 and the current version is 12, so GRS
        // is expired and 12 is saved. A version of zero or less is never compared.
        if (curVersionCode > 0 && curVersionCode != preVersionCode) {
            grsClient.forceExpire();
            sp.putInt("key_app_version", curVersionCode);
        }

        initialized = true;
    }
}
