/*
 * Dialog button listener that confirms an exit: it notifies the listener, runs ExitManager's exit,
 * then finishes the manager's stored context.
 */
package com.q.zkxdatffa;

import android.app.Activity;
import android.content.DialogInterface;

import com.q.j.ExitListener;
import com.q.util.ExitManager;

class ChSdkManagerClosure6 implements DialogInterface.OnClickListener {
	final ChSdkManager sdk;
	final ExitListener exitListener;

	ChSdkManagerClosure6(final ChSdkManager sdk, final ExitListener exitListener) {
		this.sdk = sdk;
		this.exitListener = exitListener;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The listener is notified before teardown. The cast below needs activityInit to have
		// stored an Activity.
		exitListener.onExit();
		ExitManager.getInstance().exit();
		((Activity) sdk.context).finish();
	}
}
