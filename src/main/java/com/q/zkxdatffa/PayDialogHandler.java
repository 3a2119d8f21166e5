package com.q.zkxdatffa;

import com.q.j.PayListener;

// 支付结果对话框的按钮（ChSdkManagerClosure2x1/2x2/2x3）回给游戏的监听和商品 id
class PayDialogHandler {
	final PayListener psif;
	final int id;

	PayDialogHandler(final PayListener psif, final int id) {
		this.psif = psif;
		this.id = id;
	}
}
