/*
 * Application subclass that adds nothing beyond the platform's onCreate.
 */
package com.q.zkxdatffa;

import android.app.Application;

public class ChBaseApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
