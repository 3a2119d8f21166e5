/*
 * Routes a data map to every listener registered under a message id. Listeners live in a
 * synchronized map from id to HashSet, so a listener added twice for one id is called once per
 * dispatch. Notification copies the set under the map's lock and calls each listener in turn; a
 * listener that throws is logged and the rest still run.
 */
package com.misarel.sgcgc2.dispatch;

import android.text.TextUtils;

import com.misarel.util.AppLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Dispatches data to the listeners registered for a message id.
 */
public class EventDispatcher {
	public static EventDispatcher instance;
	public final Map listeners = Collections.synchronizedMap(new HashMap());
	// false while listeners are being notified
	public volatile boolean idle = false;

	public synchronized static EventDispatcher getInstance() {
		if (instance == null) {
			instance = new EventDispatcher();
		}
		return instance;
	}

	public static void register(DataListener dataListener, String msgID) {
		if (TextUtils.isEmpty(msgID)) {
			return;
		}
		EventDispatcher.getInstance().addListener(dataListener, msgID);
	}

	public final void addListener(DataListener dataListener, String msgID) {
		// The get-then-put must be atomic, or two threads could each create a set and one
		// registration would be lost.
		synchronized (listeners) {
			Set set = (Set) listeners.get(msgID);
			if (set == null) {
				set = new HashSet();
				set.add(dataListener);
				listeners.put(msgID, set);
			} else {
				set.add(dataListener);
			}
		}
	}

	public void dispatch(Map data, String msgID) {
		notifyListeners(listeners, data, msgID);
	}

	public final void notifyListeners(Map map, Map data, String msgID) {
		// The lock is held during callbacks, so other threads wait to register until the dispatch
		// ends. Iterating a copy lets a listener register on the same thread without disturbing
		// the loop.
		synchronized (map) {
			this.idle = false;
			try {
				Set set = (Set) map.get(msgID);
				List list = new ArrayList();
				if (set != null) {
					list.addAll(set);
				}
				for (Iterator iterator = list.iterator(); iterator.hasNext();) {
					DataListener listener = (DataListener) iterator.next();
					try {
						listener.onData(data);
					} catch (Exception e) {
						AppLogger.logThrowableDetail(e);
					}
				}
			} catch (Exception e) {
				AppLogger.logThrowable(e);
			}
			this.idle = true;
		}
	}
}
