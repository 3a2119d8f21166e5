package com.hihonor.adsdk.tools;

public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.hihonor.adsdk.tools";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "env_prod_union";
    public static final String SDK_VERSION = "1.0.27.300";
    public static final String SDK_VERSION_CODE = "10027300";
    public static final int SDK_VERSION_CODE_INT = 10027300;
    public static final boolean SUPPORT_SEND_BOX = false;

    public static final boolean isMonkey = false;
    public static final boolean isDebugProguard = true;
    public static final boolean isAssembleUnionAAR = true;
    public static final boolean isPrintDebugLog = false;
    public static final boolean RELEASE_VERSION = true;
}
