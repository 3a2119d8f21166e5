package com.hihonor.adsdk.tools.impl;

import com.hihonor.adsdk.tools.data.DeviceInfoBase;

public class DefaultDeviceInfo extends DeviceInfoBase {
    @Override // com.hihonor.adsdk.tools.data.DeviceInfoBase
    public String getSdkVersionInfo() {
        return super.getSdkVersionInfo();
    }

    @Override // com.hihonor.adsdk.tools.data.DeviceInfoBase
    public String getAppId() {
        return super.getAppId();
    }

    @Override // com.hihonor.adsdk.tools.data.DeviceInfoBase
    public String getPackageName() {
        return super.getPackageName();
    }

    @Override // com.hihonor.adsdk.tools.data.DeviceInfoBase
    public String getDeviceModel() {
        return super.getDeviceModel();
    }

    @Override // com.hihonor.adsdk.tools.data.DeviceInfoBase
    public String getDeviceIdentifier() {
        return super.getDeviceIdentifier();
    }

    @Override // com.hihonor.adsdk.tools.data.DeviceInfoBase
    public String getLanguage() {
        return super.getLanguage();
    }

    @Override // com.hihonor.adsdk.tools.data.DeviceInfoBase
    public String getUniqueId() {
        return super.getUniqueId();
    }

    @Override // com.hihonor.adsdk.tools.data.DeviceInfoBase
    public String getRomVersion() {
        return super.getRomVersion();
    }

    @Override // com.hihonor.adsdk.tools.data.DeviceInfoBase
    public String getOsVersion() {
        return super.getOsVersion();
    }

    @Override // com.hihonor.adsdk.tools.data.DeviceInfoBase
    public String getRomName() {
        return super.getRomName();
    }
}
