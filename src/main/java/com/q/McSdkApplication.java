/*
 * Runs the base application's startup first, then passes this application to McSdkManager.appInit.
 */
package com.q;

import com.q.zkxdatffa.ChBaseApplication;

public class McSdkApplication extends ChBaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // 启动mc-sdk初始化
        McSdkManager.getInstance().appInit(this);
    }

}
