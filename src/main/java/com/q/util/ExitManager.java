package com.q.util;

import android.os.Process;

// 退出游戏：结束本进程（ChSdkManagerClosure6 在确认退出时调用）
public class ExitManager {
    private static ExitManager instance;

    public static ExitManager getInstance() {
        if (instance == null) {
            instance = new ExitManager();
        }
        return instance;
    }

    public void exit() {
        Process.killProcess(Process.myPid());
    }
}
