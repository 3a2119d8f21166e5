/*
 * Dialog button listener that reports the owner's id to its pay listener as cancelled.
 */
package com.q.zkxdatffa;

import android.content.DialogInterface;

class ChSdkManagerClosure2x2 implements DialogInterface.OnClickListener {
	/**
	 * Supplies both the pay listener and the id.
	 */
	final PayDialogHandler owner;

	ChSdkManagerClosure2x2(final PayDialogHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		owner.psif.onCancel(owner.id);
	}
}
