/*
 * Holds remote policy settings in one lazily created shared instance. parseAndApply turns a JSON
 * string into four policy sections: hotfix, pay, monitor and flow control. In remote mode each
 * section is read from that JSON and saved to PrefsCache. In local mode, which loadConfig uses,
 * each section is read back from PrefsCache instead. The constructor registers a listener so that
 * successful remote fetches feed parseAndApply with remote set to true, and the results land in
 * fields that PayMonitor and others read through the getters.
 */
package com.misarel.config;

import android.text.TextUtils;

import com.misarel.request.ValueHolder;
import com.misarel.policy.observer.ConfigChangeListener;
import com.misarel.policy.observer.ConfigObserverRegistry;
import com.misarel.policy.flow.FlowControlManager;
import com.misarel.util.AppLogger;
import com.misarel.util.JsonUtils;
import com.misarel.util.PrefsCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteConfig {

	/**
	 * Non-empty names from the hotfix policy's function_name_list; left unchanged when that list
	 * is absent.
	 */
	public List hotfixFunctions = new ArrayList();

	public String hotfixDigest;

	/**
	 * Substrings matched against URLs by PayMonitor.isWhiteUrl; built by parseStringList, so one
	 * config entry may expand to several items.
	 */
	public List whiteUrlList = new ArrayList();

	/**
	 * Component strings compared for exact equality by PayMonitor.isPayIntent.
	 */
	public List blackApiList = new ArrayList();

	public String payDigest;

	public String flowControlDigest;

	public String monitorDigest;

	public static RemoteConfig instance;

	/**
	 * Double-checked creation: the lock is only taken while no instance exists, and the second
	 * check stops two racing threads from each building one.
	 */
	public static RemoteConfig getInstance() {
		if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                	instance = new RemoteConfig();
                }
            }
        }
		return instance;
	}

	public final synchronized void parseAndApply(String confStr, boolean requestRemote) {
		try {
			// A blank or "{}" remote reply returns before any section is touched, so the
			// previously applied and cached policies stay in force; local mode goes on with a null
			// JSON object.
			if (requestRemote && (TextUtils.isEmpty(confStr) || "{}".equals(confStr))) {
				return;
			}
			JSONObject confJson = null;
			if (!TextUtils.isEmpty(confStr)) {
				confJson = new JSONObject(confStr);
			}
			// Each apply method catches its own exceptions, so a bad section does not stop the
			// later ones from being applied.
			applyHotfixPolicy(requestRemote, confJson);
			applyPayPolicy(requestRemote, confJson);
			applyMonitorPolicy(requestRemote, confJson);
			applyFlowControlPolicy(requestRemote, confJson);
		} catch (Exception e) {
			AppLogger.logThrowable(e);
		}
	}

	/**
	 * Passing null and false makes every section restore itself from PrefsCache rather than from a
	 * fetched string.
	 */
	public void loadConfig() {
		try {
			parseAndApply(null, false);
		} catch (Exception e) {
			AppLogger.logErrorText("DownloadConfig", "loadConfig error："+e);
		}
	}

	public final void applyHotfixPolicy(boolean requestRemote, JSONObject confJson) {
		JSONObject hotfixJson;
		try {
			if (requestRemote) {
				hotfixJson = JsonUtils.optNonEmptyObject(confJson, "hotfix_policy");
			} else {
				hotfixJson = PrefsCache.getJson("hotfix_policy", null);
			}
			// A missing section ends the method, so the digest and lists keep their earlier
			// values.
			if (hotfixJson == null) {
				return;
			}
			// Only remote data is persisted, so the cached copy is always the last section
			// received from the server.
			if (requestRemote) {
				PrefsCache.putJson("hotfix_policy", hotfixJson);
			}
			hotfixDigest = hotfixJson.optString("digest", "");
			JSONArray functions = JsonUtils.optNonEmptyArray(hotfixJson, "function_name_list");
			// When the function list is absent, the digest above is already updated but
			// hotfixFunctions keeps its old entries.
			if (functions == null) {
				return;
			}
			hotfixFunctions.clear();
			for (int i = 0; i < functions.length(); i++) {
				String funcName = functions.optString(i, "");
				if (!TextUtils.isEmpty(funcName)) {
					hotfixFunctions.add(funcName);
				}
			}
		} catch (Exception e) {
			AppLogger.logError("DownloadConfig", "initUrlWhiteList error:" + e.toString());
		}
	}

	public final void applyPayPolicy(boolean requestRemote, JSONObject confJson) {
		JSONObject payJson;
		try {
			if (requestRemote) {
				payJson = JsonUtils.optNonEmptyObject(confJson, "pay_policy");
			} else {
				payJson = PrefsCache.getJson("pay_policy", null);
			}
			if (payJson == null) {
				return;
			}
			if (requestRemote) {
				PrefsCache.putJson("pay_policy", payJson);
			}
			payDigest = payJson.optString("digest", "");
			// Clearing first also empties the old list for any caller still holding it from
			// getWhiteUrlList; the field then points at a fresh list.
			whiteUrlList.clear();
			whiteUrlList = parseStringList(payJson, "white_url_list");
			blackApiList.clear();
			blackApiList = parseStringList(payJson, "black_api_list");
		} catch (Exception e) {
			AppLogger.logError("DownloadConfig", "initUrlWhiteList error:" + e.toString());
		}
	}

	/**
	 * Splits each array string on commas without trimming, so ["a,b","c"] gives [a, b, c] and "a,
	 * b" gives "a" and " b". A missing array or an error yields an empty list.
	 */
	public final List parseStringList(JSONObject jsonObject, String key) {
		List list = new ArrayList();
		try {
			JSONArray array = JsonUtils.optNonEmptyArray(jsonObject, key);
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					String str = array.optString(i);
					if (!TextUtils.isEmpty(str)) {
						String[] splitArray = str.split(",");
						for (String urlMark : splitArray) {
							list.add(urlMark);
						}
					}
				}
			}
		} catch (Exception e) {
			AppLogger.logError("DownloadConfig", "parse config list error："+e);
		}
		return list;
	}

	public final void applyFlowControlPolicy(boolean requestRemote, JSONObject confJson) {
		JSONObject flowControlJson;
		try {
			if (requestRemote) {
				flowControlJson = JsonUtils.optNonEmptyObject(confJson, "flow_control_policy");
			} else {
				flowControlJson = PrefsCache.getJson("flow_control_policy", null);
			}
			if (flowControlJson == null) {
				return;
			}
			if (requestRemote) {
				PrefsCache.putJson("flow_control_policy", flowControlJson);
			}
			flowControlDigest = flowControlJson.optString("digest", "");
			// Only a remote update is pushed to FlowControlManager; a local restore just records
			// the digest.
			if (requestRemote) {
				FlowControlManager.getInstance().applyPolicy(flowControlJson);
			}
		} catch (Exception e) {
			AppLogger.logError("DownloadConfig", "initFlowData error:" + e.toString());
		}
	}

	public final void applyMonitorPolicy(boolean requestRemote, JSONObject confJson) {
		JSONObject monitorJson = null;
		try {
			if (requestRemote) {
				monitorJson = JsonUtils.optNonEmptyObject(confJson, "monitor_policy");
			} else {
				monitorJson = PrefsCache.getJson("monitor_policy", null);
			}
			if (monitorJson == null) {
				return;
			}
			if (requestRemote) {
				PrefsCache.putJson("monitor_policy", monitorJson);
			}
			// Each value is copied into PrefsCache and defaults to 0 when absent;
			// max_report_record_count is stored under the shorter key max_report_count.
			PrefsCache.putLong("report_interval_sec",
					monitorJson.optLong("report_interval_sec", 0));
			PrefsCache.putLong("local_policy_expire_sec",
					monitorJson.optLong("local_policy_expire_sec", 0));
			PrefsCache.putLong("max_report_count",
					monitorJson.optLong("max_report_record_count", 0));
			monitorDigest = monitorJson.optString("digest", "");
		} catch (Exception e) {
			AppLogger.logError("DownloadConfig", "initMonitorPolicy error:" + e);
		}
	}

	public String getFlowControlDigest() {
		return flowControlDigest;
	}

	public String getHotfixDigest() {
		return hotfixDigest;
	}

	public String getPayDigest() {
		return payDigest;
	}

	public String getMonitorDigest() {
		return monitorDigest;
	}

	/**
	 * Returns the live list, not a copy; a later pay policy swaps in a new list and clears this
	 * one.
	 */
	public List getWhiteUrlList() {
		return whiteUrlList;
	}

	public List getBlackApiList() {
		return blackApiList;
	}

	/**
	 * Each construction registers another listener, so through getInstance only one is added.
	 */
	public RemoteConfig() {
		ConfigObserverRegistry.register(new ConfigChangeListener() {
			@Override
			public void onSuccess(ValueHolder valueHolder) {
				// Empty values are ignored, and onFailure does nothing, so a failed fetch keeps
				// the current configuration.
				if (TextUtils.isEmpty(valueHolder.getValue())) return;
				applyConfig(RemoteConfig.this, valueHolder.getValue(), true);
			}

			@Override
			public void onFailure(ValueHolder valueHolder) {
			}
		}, null);
	}

	public static void applyConfig(RemoteConfig config, String conf, boolean remote) {
		config.parseAndApply(conf, remote);
	}
}
