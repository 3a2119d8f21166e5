package com.q;

import android.app.Application;

import com.q.bjbehngd.ChggManager;
import com.q.umeng.UmengSdk;
import com.q.zkxdatffa.ChSdkManager;

// mc-sdk 总入口：McSdkApplication 启动时初始化渠道、广告和统计
public class McSdkManager {
    private static McSdkManager instance;
    public UmengSdk umengSdk = new UmengSdk();

    public static McSdkManager getInstance() {
        if (instance == null) {
            instance = new McSdkManager();
        }
        return instance;
    }

    public void appInit(Application app) {
        ChSdkManager.getInstance().appInit(app);
        ChggManager.getInstance().appInit(app);
        umengSdk.appinit(app);
    }
}
