package com.q.zkxdatffa;

// 登录成功后进入游戏的回调（ChSdkManager.enterGame 调用）
public interface LoginCallback {
	void doCallBack();
}
