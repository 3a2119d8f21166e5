/*
 * Holds the device, app and user values sent with requests, as getter and setter pairs over
 * private fields. Gson writes and reads each field under its @SerializedName key, which often
 * differs from the field name: hsman goes under hman and channelId under chId. toString does not
 * use Gson. It builds its own org.json text, nesting a subset of the fields under tInfo, the same
 * key BaseReqs uses for this object.
 */
package com.hihonor.gamecenter.fallback.core.bean.beanBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class TerminalInfos {

    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    @SerializedName("aid")
    @Expose
    private String aid;

    @SerializedName("apkVerName")
    @Expose
    private String apkVerName;

    /**
     * Written as apkVer. As a primitive it is 0 until set, so toString always writes it.
     */
    @SerializedName("apkVer")
    @Expose
    private int apkVersion;

    @SerializedName("chId")
    @Expose
    private String channelId;

    @SerializedName("deviceInfo")
    @Expose
    private String deviceInfo;

    @SerializedName("hman")
    @Expose
    private String hsman;

    @SerializedName("htype")
    @Expose
    private String hstype;

    @SerializedName("isDark")
    @Expose
    private boolean isDark;

    @SerializedName("language")
    @Expose
    private String language;

    /**
     * Held as a byte, so a network type code must fit in -128..127. toString writes it as a
     * number, which is 0 when unset.
     */
    @SerializedName("netType")
    @Expose
    private byte networkType;

    @SerializedName("oaid")
    @Expose
    private String oaid;

    @SerializedName("openId")
    @Expose
    private String openId;

    @SerializedName("osVer")
    @Expose
    private String osVer;

    @SerializedName("pName")
    @Expose
    private String packageName;

    @SerializedName("randomId")
    @Expose
    private String randomId;

    /**
     * Declared with a void return type, so this is an ordinary method that does nothing, not a
     * constructor. Instances come from the implicit no-argument constructor.
     */
    public final void TerminalInfo() {
    }

    public final String getAid() {
        return this.aid;
    }

    public final void setAid(String aid) {
        this.aid = aid;
    }

    public final String getOaid() {
        return this.oaid;
    }

    public final void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /**
     * Reads openId. Gson serializes it under openId, but toString leaves it out.
     */
    public final String getOpenid() {
        return this.openId;
    }

    public final void setOpenid(String openId) {
        this.openId = openId;
    }

    public final String getHsman() {
        return this.hsman;
    }

    public final void setHsman(String hsman) {
        this.hsman = hsman;
    }

    public final String getHstype() {
        return this.hstype;
    }

    public final void setHstype(String hstype) {
        this.hstype = hstype;
    }

    public final String getOsVer() {
        return this.osVer;
    }

    public final void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public final byte getNetworkType() {
        return this.networkType;
    }

    public final void setNetworkType(byte networkType) {
        this.networkType = networkType;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final int getApkVersion() {
        return this.apkVersion;
    }

    public final void setApkVersion(int apkVersion) {
        this.apkVersion = apkVersion;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getApkVerName() {
        return this.apkVerName;
    }

    public final void setApkVerName(String apkVerName) {
        this.apkVerName = apkVerName;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final boolean isDark() {
        return this.isDark;
    }

    public final void setDark(boolean isDark) {
        this.isDark = isDark;
    }

    /**
     * Returns the randomId string as stored, or null if it was never set.
     */
    public final String isRandomId() {
        return this.randomId;
    }

    public final void setRandomId(String randomId) {
        this.randomId = randomId;
    }

    /**
     * Gson writes the access token under accessToken, but it never appears in toString output.
     */
    public final String getAccessToken() {
        return this.accessToken;
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public final String getDeviceInfo() {
        String deviceInfo = this.deviceInfo;
        return deviceInfo;
    }

    @Override // java.lang.Object
    public String toString() {
        // The fields go into terminalJson, which is then wrapped as the single tInfo member of
        // bodyJson, giving {"tInfo":{...}}.
        JSONObject terminalJson = new JSONObject();
        JSONObject bodyJson = new JSONObject();
        try {
            // org.json drops a key whose value is null, so unset string fields are absent from the
            // output. For example, a fresh instance with only aid set yields tInfo holding netType
            // 0, apkVer 0, isDark false and aid.
            terminalJson.put("hman", this.hsman);
            terminalJson.put("htype", this.hstype);
            terminalJson.put("netType", this.networkType);
            terminalJson.put("chId", this.channelId);
            terminalJson.put("osVer", this.osVer);
            terminalJson.put("apkVer", this.apkVersion);
            terminalJson.put("pName", this.packageName);
            terminalJson.put("apkVerName", this.apkVerName);
            terminalJson.put("language", this.language);
            terminalJson.put("isDark", this.isDark);
            terminalJson.put("randomId", this.randomId);
            terminalJson.put("oaid", this.oaid);
            // accessToken, openId and deviceInfo are not written here, so this text carries fewer
            // fields than Gson output of the same object.
            terminalJson.put("aid", this.aid);

            bodyJson.put("tInfo", terminalJson);
            String string = bodyJson.toString();
            Intrinsics.checkNotNullExpressionValue(string, "{\n            jsonTermin…Body.toString()\n        }");
            return string;
        } catch (JSONException unused) {
            return "";
        }
    }
}
