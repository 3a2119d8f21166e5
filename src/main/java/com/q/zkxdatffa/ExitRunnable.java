/*
 * Ends the whole process with status 0; the stored owner is not read.
 */
package com.q.zkxdatffa;

class ExitRunnable implements Runnable {
	final ChSdkManagerClosure1x2 owner;

	ExitRunnable(final ChSdkManagerClosure1x2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		System.exit(0);
	}
}
