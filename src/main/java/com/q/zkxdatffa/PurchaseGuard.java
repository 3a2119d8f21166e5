package com.q.zkxdatffa;

// 掉单保护：记下未到账的商品 id（ChSdkManagerClosure1x2 写入 LDID 后退出游戏）
class PurchaseGuard {
	final ChSdkManager sdk;
	final int id;

	PurchaseGuard(final ChSdkManager sdk, final int id) {
		this.sdk = sdk;
		this.id = id;
	}
}
