/*
 * When clicked, stores the owner's id under "LDID" and sets the "LDIDB" flag, shows a long notice,
 * then schedules ExitRunnable to end the process 3000 ms later.
 */
package com.q.zkxdatffa;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Toast;

import com.q.util.SPUtil;

class ChSdkManagerClosure1x2 implements DialogInterface.OnClickListener {
	final PurchaseGuard owner;

	ChSdkManagerClosure1x2(final PurchaseGuard owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		SPUtil.putValue(owner.sdk.context, "LDID", owner.id);
		SPUtil.putValue(owner.sdk.context, "LDIDB", true);
		// The literal 1 is the value of Toast.LENGTH_LONG.
		Toast.makeText(owner.sdk.context, "3秒后游戏即将崩溃退出，请再次进入游戏，看看道具是否到账", 1).show();
		new Handler().postDelayed(new ExitRunnable(this), 3000);
	}
}
