package com.hihonor.cloudservice.usm.skit.config.util;

public final class NetworkTypeMapper {
    /**
     * 将 NetworkUtils.getNetworkType 的取值（1 以太网，2 wifi，3 5G，4 4G，5 3G，6 2G，7 其他，8 无网络）
     * 映射为上报序号：1 wifi，2 2G，3 3G，4 4G，5 5G，其余为 0（未知）
     */
    public static int toTypeIndex(int networkType) {
        switch (networkType) {
            case 2:
                return 1;
            case 6:
                return 2;
            case 5:
                return 3;
            case 4:
                return 4;
            case 3:
                return 5;
            default:
                return 0;
        }
    }
}
