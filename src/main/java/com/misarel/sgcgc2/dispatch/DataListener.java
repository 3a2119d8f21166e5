/*
 * Callback that receives the data map dispatched for its message id.
 */
package com.misarel.sgcgc2.dispatch;

import java.util.Map;

public interface DataListener {
	void onData(Map data);
}
