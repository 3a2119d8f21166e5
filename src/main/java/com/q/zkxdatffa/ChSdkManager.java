/*
 * Connects a game's channel interface to the Honor game center and in-app purchase SDK. appInit
 * reads the app id, sandbox token, product prefix and key from string resources and hands the
 * Application to the SDK. requestActivityOncreate then initializes the SDK with an activity,
 * retrying every three seconds on failure, and fires the stored login callback on success. mcpay
 * launches a purchase for a product id built from TID and a numeric id, consumes it on success and
 * reports to a PayListener. doQuery replays owned but unconsumed purchases the same way, and exit
 * shows the SDK exit dialog and kills the process on confirmation.
 */
package com.q.zkxdatffa;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import com.hihonor.gamecenter.gcjointsdk.APICallback;
import com.hihonor.gamecenter.gcjointsdk.model.UserGameInfoParam;
import com.hihonor.gamecenter.gcjointsdk.sdk.AppParams;
import com.hihonor.gamecenter.gcjointsdk.sdk.GCJointSdk;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.sdk.IapClient;
import com.hihonor.iap.sdk.bean.ConsumeReq;
import com.hihonor.iap.sdk.bean.OwnedPurchasesReq;
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;
import com.q.j.ChannelInterface;
import com.q.j.ExitListener;
import com.q.j.PayListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChSdkManager implements ChannelInterface {

	private static ChSdkManager instance;

	public ChSdkManager() {
	}

	/**
	 * Lazily creates one shared instance on the first call; the public constructor can still
	 * create others.
	 */
	public static ChSdkManager getInstance() {
		if (null == instance) {
			instance = new ChSdkManager();
		}
		return instance;
	}

	private final int REQUEST_CODE_PAY = 100001;
	private static final int ORDER_STATE_CANCEL = 60000; // 荣耀IAP：用户取消支付
	private String APPID = null;
	private String setSanBoxToken = null;
	String TAG = "hwpay";
	public String IAP_PUBLIC_KEY = ""; // IAP公钥
	/**
	 * Prefix for every product id: getPayId prepends it, and queryPurchases strips exactly this
	 * many characters back off.
	 */
	public String TID = "";


	LoginCallback loginCallback;
	Context applicationContext;
	private String mContinueTokenRecord;
	private String playerId;
	private Handler handler;

	boolean hasLogin = false;
	private static final int HEARTBEAT_TIME = 1000 * 60 * 15;
	private static final int SIGN_IN_INTENT = 3000;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult");

	}

	public void checkLogin() {


	}

	public void requestActivityOncreate(Activity reqact) {

		initsdk(reqact);
	}


	/**
	 * Only stores the callback; enterGame runs it when SDK init succeeds, so it fires only if it
	 * was set before that success arrives.
	 */
	public void login(Activity actContext, LoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	private void queryPurchases() {
		// 查询已购未消耗的商品（掉单），逐个补发并消耗；没有时回 onFalse(0)
		GCJointSdk.obtainOwnedPurchases(new OwnedPurchasesReq()).addOnSuccessListener(result -> {
			// An empty list reports failure with id 0, and the loop below then does nothing.
			if (result.getPurchaseList().isEmpty()) {
				queryPayListener.onFalse(0);
			}
			for (PurchaseResultInfo info : result.getPurchaseList()) {
				PurchaseProductInfo product = JsonUtil.fromJson(info.getPurchaseProductInfo(), PurchaseProductInfo.class);
				// Consumes before reporting so the same purchase is not returned as owned again on
				// a later query.
				consume(product);
				// Recovers the numeric id by cutting off the TID prefix; with TID "abc", the
				// product "abc005" leaves "005", which parses to 5.
				queryPayListener.onSuccess(Integer.parseInt(product.getProductId().substring(TID.length())));
			}
		}).addOnFailureListener(e -> queryPayListener.onFalse(0));
	}

	private void consume(PurchaseProductInfo product) {
		ConsumeReq req = new ConsumeReq();
		req.setPurchaseToken(product.getPurchaseToken());
		// The consume result is not observed; the request is sent and forgotten.
		GCJointSdk.consumeProduct(req);
	}

	@Override
	public void appInit(Application context) {
		applicationContext = context;
		// Each of these four string resources must exist, because getResId returns 0 for a missing
		// name and getString then throws. This method must run before initsdk and mcpay, which
		// read these fields.
		setSanBoxToken = applicationContext.getResources().getString(getResId("setSanBoxToken", "string"));
		APPID = applicationContext.getResources().getString(getResId("APPID", "string"));
		TID = applicationContext.getResources().getString(getResId("TID", "string"));
		IAP_PUBLIC_KEY = applicationContext.getResources().getString(getResId("IAP_PUBLIC_KEY", "string"));
		GCJointSdk.setApplication(context);

	}

	void initsdk(Activity actContext) {
		this.actContext = actContext;


		AppParams appParams;

		// 配置了沙盒token时带上沙盒token初始化
		if (!setSanBoxToken.equals("") && setSanBoxToken.replace(" ", "").length() >= 2) {
			appParams = new AppParams.Builder()
					.setSanBoxToken(setSanBoxToken)
					.setAppId(APPID)
					.setEnableLog(false)
					.setAntiAddictionCallback(() -> {
						try {
							Thread.sleep(500);
							actContext.finish();
							Process.killProcess(Process.myPid());
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					})
					.build();
		} else {
			appParams = new AppParams.Builder()
					.setAppId(APPID)
					.setEnableLog(false)
					.setAntiAddictionCallback(() -> {
						try {
							Thread.sleep(500);
							actContext.finish();
							Process.killProcess(Process.myPid());
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					})
					.build();
		}
		// Success leads to enterGame; failure shows a toast and schedules another initsdk 3000 ms
		// later, so attempts repeat until one succeeds.
		GCJointSdk.init(appParams, new APICallback() {
			@Override
			public void onSuccess(String resultMessage) {
				try {
					JSONObject json = new JSONObject(resultMessage);
					String openId = json.getString("openid");
					String unionId = json.getString("unionId");
					String token = json.getString("token");
					String isAdult = json.getString("isAdult");
					String displayName = json.getString("displayName");
					String headPictureURL = json.getString("headPictureURL");
				} catch (JSONException e) {

				}
				// Reached whether or not the JSON parse above threw, since a missing field only
				// raises a caught JSONException.
				enterGame();
			}

			@Override
			public void onFailure(int resultCode, String resultMessage) {
				System.out.println("APPID:" + APPID);
				System.out.println("code:" + resultCode + "\n messagre=" + resultMessage);
				Toast.makeText(actContext, "游戏初始化失败：code:" + resultCode + "\n messagre=" + resultMessage + ",请重试", Toast.LENGTH_LONG).show();
				new Handler().postDelayed(new Runnable() {
					public void run() {
						initsdk(actContext);
					}
				}, 3000);

			}
		});
	}

	/**
	 * Sends a fixed role record with combatValue 1000 and pointValue 2000 and only logs the
	 * outcome.
	 */
	public void reportgame() {
		HashMap<String, String> ext = new HashMap<>();
		ext.put("combatValue", "1000");
		ext.put("pointValue", "2000");
		GCJointSdk.reportUserGameInfoData(new UserGameInfoParam("roleId", "roleName", 0, "realmId", "realmName", "chapter", ext), new APICallback() {
			@Override
			public void onSuccess(String resultMessage) {
				Log.i(TAG, "上报游戏角色数据成功 ,resultMessage:" + resultMessage);
			}

			@Override
			public void onFailure(int resultCode, String resultMessage) {
				Log.i(TAG, "上报游戏角色数据失败 ,resultCode:" + resultCode + "resultMessage:" + resultMessage);
			}
		});
	}

	private Context actContext;
	boolean hastanchu = false;
	int shimingcelue = 1;
	int pay_payId;
	float pay_price;
	String pay_productName;
	PayListener pay_psif;
	boolean loginOn = false;
	boolean isshowdialog = false;
	boolean hasInit = false;
	Context context;
	boolean isaward = false;

	public void enterGame() {
		if (loginCallback != null) {
			loginCallback.doCallBack();
		}
	}

	public void getGamePlayer(Context context) {
	}

	@Override
	public void activityInit(Activity context) {
		// Must run before mcpay and exit, which cast this context to Activity.
		actContext = context;
		this.context = context;
		if (!hasInit) {
			hasInit = true;
		}

	}

	public int getResId(String pResName, String pDefType) {
		return applicationContext.getResources().getIdentifier(pResName, pDefType, applicationContext.getPackageName());
	}

	private void showLog(String str) {
		System.out.println(str);
	}

	private void showMessage(Context context, String str) {
		Log.i(TAG, str);
	}

	public String getPayId(int id) {
		// Ids below 10 get two zeros and all others get one: 7 gives TID+"007", 42 gives
		// TID+"042", and 100 gives TID+"0100".
		if (id < 10)
			return TID + "00" + (id);
		return TID + "0" + (id);
	}

	@Override
	public void mcpay(final int id, final float price, final String productName, final PayListener psif) {
		// Kept in fields that the pay callbacks read, so a pending purchase reports whatever the
		// most recent mcpay call stored.
		pay_productName = productName;
		pay_payId = id;
		pay_psif = psif;
		pay_price = price;
		System.out.println(id + "," + price + "," + productName);
		ProductOrderIntentReq req = new ProductOrderIntentReq();
		req.setProductId(getPayId(pay_payId));
		GCJointSdk.launchPayFlow((Activity) actContext, req, new IapClient.QuickPayCallback() {
			@Override
			public void onSuccess(PurchaseResultInfo purchaseResultInfo, PurchaseProductInfo purchaseProductInfo) {
				consume(purchaseProductInfo);
				pay_psif.onSuccess(pay_payId);
			}

			@Override
			public void onFail(ApiException e) {
				// Only error code 60000 counts as a cancel; every other failure goes to onFalse
				// with the same id.
				if (e.errorCode == ORDER_STATE_CANCEL) {
					pay_psif.onCancel(pay_payId);
				} else {
					pay_psif.onFalse(pay_payId);
				}
			}
		});
	}

	@Override
	public void more() {

	}

	public int getLanguageType() {
		String lid = "0";
		try {

			// If the resource lookup throws, the exception is caught and lid stays "0", so the
			// method returns 0.
			lid = actContext.getResources().getString(getResId("language_hw_sdk", "string"));

		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("=====" + lid);
		return Integer.valueOf(lid).intValue();
	}

	@Override
	public void exit(final ExitListener exitListener) {

		GCJointSdk.exit((Activity) actContext, code -> {
			// 处理回调
			switch (code) {
			case 0: // 用户点击取消按钮时触发
			case 2:
				Toast.makeText(actContext, "用户选择取消退出", Toast.LENGTH_SHORT).show();
				exitListener.onCancel();
				break;
			case 1:   // 用户点击确认按钮时触发
			case 3:
				Toast.makeText(actContext, "用户选择退出游戏", Toast.LENGTH_SHORT).show();
				exitListener.onExit();
				// 执行游戏退出操作
				Process.killProcess(Process.myPid());
				break;
			default:
				break;
			}
		});
	}

	@Override
	public void doQuery(PayListener psif) {
		// Stored in a field because the asynchronous query callbacks report through it rather than
		// through a parameter.
		queryPayListener = psif;
		queryPurchases();
	}

	PayListener queryPayListener;

	@Override
	public void onStart() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onNewIntentInvoked(Intent intent) {

	}

	@Override
	public void onDestroy() {

	}
}
