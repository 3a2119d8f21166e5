/*
 * Initializes the MisarelSdk at most once per process, and only on devices whose brand matches one
 * of two accepted values and whose region resolves to "CN". The region comes from two system
 * properties read in order, with "normal" mapped to "MY" and any value that is not two characters
 * mapped to "UNKNOWN". Errors during the checks or the SDK calls are logged and swallowed.
 */
package com.hihonor.gamecenter.gamesdk.sdk.installer;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.hihonor.framework.common.SystemPropUtils;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * Bangcle安全服务，集成方案：
 *
 * Bangcle安全服务只在荣耀（HONOR/RONGYAO）设备上初始化，其他一律忽略；
 * Bangcle安全服务只在国内有效，其他一律忽略
 */
public final class MisarelHelper {
    private MisarelHelper() { }
    public static final MisarelHelper INSTANCE = new MisarelHelper();

    /**
     * Set only after MisarelSdk.init returns, so a failed init leaves it false and the next call
     * tries again.
     */
    private static boolean initialized = false;

    /**
     * 初始化bangcle，只初始化一次
     */
    public void init(Context context,
                     String cpId,
                     String openID,
                     String unionID) {
        try {
            // The device checks run before the initialized flag, so an unsupported device logs
            // "unsupported device" on every call.
            if (!INSTANCE.isSupportedBrand() || !INSTANCE.isChinaRegion()) {
                SDKLog.INSTANCE.i("MisarelHelper", "unsupported device, ignore");
                return;
            }

            if (initialized) {
                SDKLog.INSTANCE.i("MisarelHelper", "already init");
                return;
            }
            // The two compared strings are the same constant, so debug mode is always set to
            // false.
            com.misarel.MisarelSdk.setDebugMode(!"prod".equals("prod"));
            com.misarel.MisarelSdk.setAccount(openID, unionID);
            com.misarel.MisarelSdk.init(context, cpId, "",
                    context.getString(ResourceUtil.INSTANCE.getStringId(context,
                            "game_sdk_misarel_host",
                            R.string.game_sdk_misarel_host)));
            initialized = true;

            SDKLog.INSTANCE.i("MisarelHelper", "initMisarel finished");
        } catch (Throwable exception) {
            SDKLog.INSTANCE.e("MisarelHelper", "initMisarel failed: " + exception.getMessage());
        }
    }

    /**
     * 判断是否为HONOR或RONGYAO品牌
     */
    private boolean isSupportedBrand() {
        String brand = Build.BRAND;
        // Upper-casing with Locale.ROOT makes the brand match case-insensitive and unaffected by
        // the device locale; a null brand would throw here and be caught in init.
        String upperBrand = brand.toUpperCase(Locale.ROOT);
        return TextUtils.equals("HONOR", upperBrand) ||
                TextUtils.equals("RONGYAO", upperBrand);
    }

    /**
     * 从系统属性读取国家码，读取不到有效的两位国家码时返回"UNKNOWN"
     */
    private String getCountryCode() {
        String DEFAULT = "UNKNOWN";

        String countryCode = (String)SystemPropUtils.getProperty("get", "msc.sys.country", "android.os.SystemProperties", DEFAULT);
        // The second property is read only when the first yields "UNKNOWN".
        if ("UNKNOWN".equals(countryCode)) {
            countryCode = (String)SystemPropUtils.getProperty("get", "ro.hw.country", "android.os.SystemProperties", DEFAULT);
        }

        // "normal" is let through even though it is not two letters, so getRegionCode can map it
        // to "MY".
        if (TextUtils.equals((CharSequence)"normal", (CharSequence)countryCode)) {
            return countryCode;
        }

        // For example "cn" is kept, while "CHN", "" or null becomes "UNKNOWN".
        return (countryCode != null && countryCode.length() == 2) ? countryCode : DEFAULT;
    }

    private String getRegionCode() {
        String countryCode = getCountryCode();
        String region = TextUtils.equals((CharSequence)"normal",(CharSequence) countryCode) ?
                "MY" : countryCode;
        return region;
    }


    /**
     * 判断是否为中国大陆地区设备
     *
     * @return 为true时，代表是中国地区设备，反之，则是其他地区设备
     */
    private boolean isChinaRegion() {
        // The comparison ignores case, so a property value of "cn" also counts as China.
        return StringsKt.equals(getRegionCode(),"CN", true);
    }

}
