/*
 * Dialog button listener that only calls onCancel on the exit listener; the stored manager
 * reference is not read.
 */
package com.q.zkxdatffa;

import android.content.DialogInterface;

import com.q.j.ExitListener;

class ChSdkManagerClosure5 implements DialogInterface.OnClickListener {
	final ChSdkManager sdk;
	final ExitListener exitListener;

	ChSdkManagerClosure5(final ChSdkManager sdk, final ExitListener exitListener) {
		this.sdk = sdk;
		this.exitListener = exitListener;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		exitListener.onCancel();
	}
}
