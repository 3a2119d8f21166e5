/*
 * Dialog button listener that sets the manager's isaward flag and opens RequestPermActivity.
 */
package com.q.zkxdatffa;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.q.RequestPermActivity;

class ChSdkManagerClosure8 implements DialogInterface.OnClickListener {
	final ChSdkManager sdk;
	final Activity actContext;

	ChSdkManagerClosure8(final ChSdkManager sdk, final Activity actContext) {
		this.sdk = sdk;
		this.actContext = actContext;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		sdk.isaward = true;
		// The intent is built from the application context but started from the activity, so no
		// new-task flag is needed.
		Intent in = new Intent(actContext.getApplicationContext(), RequestPermActivity.class);
		actContext.startActivity(in);
	}
}
