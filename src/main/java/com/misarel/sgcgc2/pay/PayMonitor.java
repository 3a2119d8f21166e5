/*
 * Builds the "pay" monitor report from collected records. Records carrying a pay_sdk key hold an
 * Intent that is checked against RemoteConfig's black API list. Other records hold a URL that is
 * reported when it matches no whitelist entry. Each hit becomes an action object with monitor_type
 * "pay", and all of them are returned as one JSON array string.
 */
package com.misarel.sgcgc2.pay;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import com.misarel.config.RemoteConfig;
import com.misarel.monitor.MonitorCollector;
import com.misarel.util.AppLogger;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayMonitor extends MonitorCollector {

	public PayMonitor(){
		super("pay");
	}

	/**
	 * Substring match: whitelist entry "a.b" accepts any URL containing it, and an empty whitelist
	 * accepts none. A null URL throws here, and collectPayRecords catches that and skips the
	 * record.
	 */
	public final boolean isWhiteUrl(String url) {
		RemoteConfig downloadConfig = RemoteConfig.getInstance();
		List urlWhiteList = downloadConfig.getWhiteUrlList();
		for (String urlMark : (List<String>) urlWhiteList) {
			if (url.contains(urlMark)) {
				return true;
			}
		}
		return false;
	}

	public final JSONArray collectPayRecords() {
		JSONArray payArray = new JSONArray();
		// Errors are caught per record, so one bad record only drops itself from the report.
		for (Object item : records) {
			Map record = (Map) item;
			try {
				// Empty maps carry nothing to report and are skipped.
				if (record.isEmpty()){
					continue;
				}
				JSONObject jo = null;
				if(record.get("pay_sdk") != null) {
					Intent intent = null;
					if (record.get("intent") != null) {
						intent = (Intent) record.get("intent");
					}
					// A non-null result means the intent has a component, so the getComponent call
					// below is not null.
					if (isPayIntent(intent)) {
						AppLogger.logErrorInfo("UrlsOperation", "pay sdk :" + intent.toString());
						jo = new JSONObject();
						jo.put("stack", record.get("stack"));
						jo.put("hit_black_api", intent.getComponent().flattenToShortString());
					}

				} else {
					String url = (String) record.get("url");
					if (!isWhiteUrl(url)) {
						jo = new JSONObject();
						jo.put("risk_url", url);
					}
				}
				if (jo != null) {
					JSONObject action = new JSONObject();
					action.put("monitor_type", "pay");
					action.put("action_key", "");
					action.put("event_timestamp", record.get("event_timestamp"));
					action.put("monitor_data", jo);
					payArray.put(action);
				}
			} catch (Exception e) {
				AppLogger.logError("UrlsOperation", "get pay data error：" +e);
			}

		}
		return payArray;
	}

	@Override
	public String buildReport() {
		String payStr = null;
		try {
			JSONArray jsonArray = collectPayRecords();
			// collectPayRecords never returns null, so with no hits this yields "[]" rather than
			// null.
			if (jsonArray != null) {
				payStr = jsonArray.toString();
			}
		} catch (Exception e) {
			AppLogger.logErrorText("UrlsOperation", "process payOperation error："+e);
		}
		return payStr;
	}

	public final boolean isPayIntent(Intent intent) {
		if(intent == null){
			return false;
		}

		// Only explicit intents can match, because the check compares the flattened
		// "package/class" form with the black list.
		ComponentName componentName = intent.getComponent();
		if(componentName == null){
			return false;
		}

		String cn = componentName.flattenToShortString();
		AppLogger.logErrorInfo("UrlsOperation","componentName： " + componentName.flattenToShortString());
		RemoteConfig downloadConfig = RemoteConfig.getInstance();
		List blackList = downloadConfig.getBlackApiList();
		if(blackList.contains(cn)){
			AppLogger.logErrorInfo("UrlsOperation","detect pay api black item： " + cn);
			AppLogger.logErrorInfo("UrlsOperation","检测到支付信息： " + cn);
			// For this one listed component, a hit also needs a non-empty wxapi_payreq_appid
			// extra; every other listed component counts as soon as it matches.
			if("com.tencent.mm/.plugin.base.stub.WXPayEntryActivity".equals(cn)){
				String extra = "";
				try{
					extra = intent.getStringExtra("wxapi_payreq_appid");
				}catch(Exception e){
					//ignore
				}
				if(!TextUtils.isEmpty(extra)){
					return true;
				}
				return false;
			}
			return true;
		}

		return false;
	}
}
