/*
 * Builds the "hotfix" monitor report from collected records, each a map with a dex file path, a
 * stack and a timestamp. For every record, buildReport opens the dex file at that path through
 * listDexClasses and attaches its class names to a JSON action. It returns null when there are no
 * records or when building fails.
 */
package com.misarel.sgcgc2.hotfix;

import com.misarel.monitor.MonitorCollector;
import com.misarel.util.AppLogger;
import com.misarel.util.CollectionUtils;

import dalvik.system.DexFile;

import java.io.File;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotfixMonitor extends MonitorCollector {
	
	public HotfixMonitor(){
		super("hotfix");
	}

	/**
	 * Returns null on any Throwable, such as an unreadable or missing file.
	 */
	public final JSONArray listDexClasses(File tempFile) {
		try {
			DexFile dexFile = new DexFile(tempFile);
			Enumeration<String> classEnums = dexFile.entries();
			JSONArray classesArray = new JSONArray();
			while (classEnums.hasMoreElements()) {
				String className = (String) classEnums.nextElement();
				classesArray.put(className);
			}
			return classesArray;
		} catch (Throwable e) {
			AppLogger.logError("DexOperation", "getAllClasses error： " + e);
			return null;
		}
	}

	@Override
	public String buildReport() {
		try {
			if (!CollectionUtils.isEmpty(records)) {
				Iterator iterator = records.iterator();
				JSONArray reportArray = new JSONArray();
				while (iterator.hasNext()) {
					Map map = (Map) iterator.next();
					String filepath = (String) map.get("filepath");
					JSONObject action = new JSONObject();
					action.put("monitor_type", "hotfix");
					action.put("action_key", "");
					action.put("event_timestamp", map.get("event_timestamp"));
					JSONObject monitorDataJson = new JSONObject();
					monitorDataJson.put("stack", map.get("stack"));
					// The file is read at report time, so it must still exist then. A null class
					// list makes org.json drop the hotfix_class key.
					monitorDataJson.put("hotfix_class", listDexClasses(new File(filepath)));
					action.put("monitor_data", monitorDataJson);
					reportArray.put(action);
				}
				return reportArray.toString();
			}
		} catch (Exception e) {
			AppLogger.logErrorText("DexOperation", "process dex error："+e.toString());
		}
		return null;
	}
}
