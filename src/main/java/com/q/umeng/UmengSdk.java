/*
 * Forwards analytics calls to the Umeng SDK through UmentSDKInterface. appinit reads the channel
 * and app key from manifest meta-data and pre-initialises, and init then submits policy consent
 * and initialises with those same values, so appinit must run first. init also stores the context
 * that the lifecycle and event methods pass to MobclickAgent. hasym gates those methods on the
 * last init step having succeeded.
 */
package com.q.umeng;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.q.j.ReturnCallback;
import com.q.j.UmentSDKInterface;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.HashMap;
import java.util.Map;

public class UmengSdk implements UmentSDKInterface {

	String UMENG_APPKEY;
	String umenChannel;
	/**
	 * True only when the most recent appinit or init call finished without throwing; a failing
	 * init clears it even after a successful appinit.
	 */
	boolean hasym = false;
	private Context context;

	@Override
	public void appinit(Context context) {
		try {
			// GET_META_DATA is needed for metaData to be filled. If the app declares no meta-data,
			// metaData is null and the next line throws; the catch below then leaves hasym false.
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			umenChannel = appInfo.metaData.getString("UMENG_CHANNEL");
			UMENG_APPKEY = appInfo.metaData.getString("UMENG_APPKEY");
			System.out.println(umenChannel + "umd," + UMENG_APPKEY);
			UMConfigure.preInit(context, UMENG_APPKEY, umenChannel);
			hasym = true;
		} catch (Throwable e) {
			hasym = false;
			e.printStackTrace();
		}
	}

	@Override
	public void init(Context actContext) {
		context = actContext;
		try {
			// Consent is submitted before UMConfigure.init on every call. The key and channel come
			// from appinit and are null if it never ran.
			UMConfigure.submitPolicyGrantResult(actContext.getApplicationContext(), true);
			UMConfigure.init(actContext, UMENG_APPKEY, umenChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
			hasym = true;
		} catch (Throwable e) {
			hasym = false;
			e.printStackTrace();
		}
	}

	/**
	 * 获取IMEI值，获取不到时改用OAID，结果通过回调返回
	 * 
	 * @param context
	 * @param rc
	 */
	@SuppressLint("MissingPermission")
	public static void getIMEIDeviceId(Context context, ReturnCallback rc) {
		TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (PackageManager.PERMISSION_GRANTED != context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
				// 权限没有被授权
			}
		}
		String deviceId = null;
		try {
			// A denied READ_PHONE_STATE shows up here as a SecurityException, which leaves
			// deviceId null and falls through to the OAID path.
			deviceId = mTelephony.getImei();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		System.out.println( "deviceId：" +  deviceId);
		// isEmpty covers both null and "". The "imei:" and "ouId:" prefixes let the caller tell
		// the sources apart. The OAID branch answers asynchronously from the listener.
		if (TextUtils.isEmpty(deviceId)) {
			System.out.println("获取imei失败");
			UMConfigure.getOaid(context, new OnGetOaidListener() {
				@Override
				public void onGetOaid(String ouId) {
					// 获取到的OAID通过onGetOaid方法返回
					rc.uiCallBack("ouId:" + ouId);
				}
			});
		} else {
			rc.uiCallBack("imei:" + deviceId);
		}
	}

	@Override
	public void onResume() {
		try {
			// Both conditions must hold: a successful init and a channel read from meta-data.
			if (hasym && umenChannel != null) {
				MobclickAgent.onResume(context);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		try {
			if (hasym && umenChannel != null) {
				MobclickAgent.onPause(context);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onEvent(String event_ID) {
		try {
			if (hasym) {
				System.out.println(event_ID);
				MobclickAgent.onEvent(context, event_ID);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onEventValue(String event_ID) {
		// Unlike the other forwarders, this has no try block, so SDK exceptions reach the caller.
		// For "lvl" the map is {"lvl":"lvl"} with a counted value of 1.
		if (hasym) {
			System.out.println("onEnvntValue");
			System.out.println(event_ID);
			Map<String, String> map_value = new HashMap<String, String>();
			map_value.put(event_ID, event_ID);
			MobclickAgent.onEventValue(context, event_ID, map_value, 1);
		}
	}
}
