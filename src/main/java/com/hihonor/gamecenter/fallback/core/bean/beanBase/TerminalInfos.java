package com.hihonor.gamecenter.fallback.core.bean.beanBase;

import com.s49gmc.s49gmc.s49gmc.s_c_620hnr;
import com.s49gmc.s49gmc.s49gmc.s_c_gc52;

import org.json.JSONException;
import org.json.JSONObject;

import sgcgc2.sgc2.shngc.s_c_136gmc;

public final class TerminalInfos {

    @s_c_gc52(a = "accessToken")
    @s_c_620hnr
    private String accessToken;

    @s_c_gc52(a = "aid")
    @s_c_620hnr
    private String aid;

    @s_c_gc52(a = "apkVerName")
    @s_c_620hnr
    private String apkVerName;

    @s_c_gc52(a = "apkVer")
    @s_c_620hnr
    private int apkVersion;

    @s_c_gc52(a = "chId")
    @s_c_620hnr
    private String channelId;

    @s_c_gc52(a = "deviceInfo")
    @s_c_620hnr
    private String deviceInfo;

    @s_c_gc52(a = "hman")
    @s_c_620hnr
    private String hsman;

    @s_c_gc52(a = "htype")
    @s_c_620hnr
    private String hstype;

    @s_c_gc52(a = "isDark")
    @s_c_620hnr
    private boolean isDark;

    @s_c_gc52(a = "language")
    @s_c_620hnr
    private String language;

    @s_c_gc52(a = "netType")
    @s_c_620hnr
    private byte networkType;

    @s_c_gc52(a = "oaid")
    @s_c_620hnr
    private String oaid;

    @s_c_gc52(a = "openId")
    @s_c_620hnr
    private String openId;

    @s_c_gc52(a = "osVer")
    @s_c_620hnr
    private String osVer;

    @s_c_gc52(a = "pName")
    @s_c_620hnr
    private String packageName;

    @s_c_gc52(a = "randomId")
    @s_c_620hnr
    private String randomId;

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

    public final String isRandomId() {
        return this.randomId;
    }

    public final void setRandomId(String randomId) {
        this.randomId = randomId;
    }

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
        JSONObject terminalJson = new JSONObject();
        JSONObject bodyJson = new JSONObject();
        try {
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
            terminalJson.put("aid", this.aid);

            bodyJson.put("tInfo", terminalJson);
            String string = bodyJson.toString();
            s_c_136gmc.a(string, "{\n            jsonTermin…Body.toString()\n        }");
            return string;
        } catch (JSONException unused) {
            return "";
        }
    }
}
