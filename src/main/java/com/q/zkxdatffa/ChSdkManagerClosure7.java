/*
 * Dialog button listener that clears the manager's isaward flag.
 */
package com.q.zkxdatffa;

import android.content.DialogInterface;

class ChSdkManagerClosure7 implements DialogInterface.OnClickListener {
	final ChSdkManager sdk;

	ChSdkManagerClosure7(final ChSdkManager sdk) {
		this.sdk = sdk;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		sdk.isaward = false;
	}
}
