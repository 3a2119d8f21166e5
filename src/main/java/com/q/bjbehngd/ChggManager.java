/*
 * Connects the game to the HnAds ad SDK behind the MchGGinterface contract. appInit reads slot
 * ids, layout and timing settings from string resources and initializes the SDK. activityInit
 * stores the Activity that every later display call casts and posts to. The load methods build
 * AdSlot requests on that Activity's UI thread and relay SDK listener events to the caller's
 * AdCallback. Interstitial requests share one throttle timestamp and rotate through a list of slot
 * ids, while banner and picture-text ads live in FrameLayouts laid over the activity content.
 * onPause and onResume count seconds spent in background to decide whether to open a splash
 * activity on return.
 */
package com.q.bjbehngd;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.hihonor.adsdk.banner.api.BannerAdLoad;
import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.api.banner.BannerAdLoadListener;
import com.hihonor.adsdk.base.api.banner.BannerExpressAd;
import com.hihonor.adsdk.base.api.feed.PictureTextAdLoadListener;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.base.api.interstitial.InterstitialAdLoadListener;
import com.hihonor.adsdk.base.api.interstitial.InterstitialExpressAd;
import com.hihonor.adsdk.base.api.reward.RewardAdLoadListener;
import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.adsdk.base.api.reward.RewardItem;
import com.hihonor.adsdk.base.bean.DislikeInfo;
import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.adsdk.base.callback.DislikeItemClickListener;
import com.hihonor.adsdk.base.init.HnAdConfig;
import com.hihonor.adsdk.base.init.HnCustomController;
import com.hihonor.adsdk.interstitial.InterstitialAdLoad;
import com.hihonor.adsdk.picturetextad.PictureTextAdLoad;
import com.hihonor.adsdk.reward.RewardAdLoad;
import com.q.j.MchGGinterface;
import com.q.j.ReturnCallback;
import com.q.j.AdCallback;
import com.q.j.nativeInterface;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Holds the configuration read in appInit, the Activity from activityInit, and the views and ad
 * objects currently on screen. UI work is posted to that Activity's thread.
 */
public class ChggManager implements MchGGinterface {
    Context applicationContext;
    public String vivo_ad_appId = "";
    public String ad_appKey = "";
    public String vivo_ad_splashPoId = "";
    public String vivo_ad_bannerPosId = "";
    public String vivo_ad_insertPosId = "";
    public String vivo_ad_videoPosId = "";
    /**
     * BannerAD_Y sets the banner gravity in hengfObg: 0 pins it to the top and any other value to
     * the bottom. BannerAD_X is a left margin in percent of screen width, used only in landscape,
     * where 0 selects the default 25% margin.
     */
    public int BannerAD_Y = 0;
    public int BannerAD_X = 0;
    /**
     * Float icon position in percent of screen width and height; e.g. icon_x 50 on a 1080-wide
     * screen becomes x 540 in activityInit's delayed call.
     */
    public int icon_x = 0;
    public int icon_y = 0;
    /**
     * A value of 1 routes interstitial requests to the picture-text loader in
     * loadFullscreenAd_selfmodel; any other value uses the SDK interstitial loader.
     */
    int insert_type;
    /**
     * Minimum number of seconds between interstitial requests, checked against instime in
     * loadFullscreenAd_type.
     */
    public int insert_jiange;
    int screenWidth;
    int screenHeight;
    /**
     * 0 when the screen is taller than it is wide, 1 otherwise; set once in activityInit and read
     * by hengfObg.
     */
    int screenOrientation;
    int debug_mode;
    private static ChggManager instance;
    /**
     * Wrapper for the current picture-text ad. It is replaced on every successful load and
     * detached before the replacement or when the user dislikes the ad.
     */
    public FrameLayout nativeAdContainer;
    /**
     * Last picture-text ad shown; it is released before the next one is shown.
     */
    PictureTextExpressAd expressad;
    String id;
    /**
     * The Activity passed to activityInit. Display methods cast it to Activity, so they must not
     * run before activityInit.
     */
    private Context context;
    /**
     * Checked first by loadFullscreenAd, which returns at once while this is false; it starts
     * true.
     */
    boolean canshowinsert = true;
    long jccptime;
    int jctount = 10;
    /**
     * Set by jcins so that the repeating interstitial timer is started at most once.
     */
    boolean cpingScheduled = false;
    View adView;

    /**
     * The constructor overwrites the static instance, so the most recently constructed object is
     * the one getInstance returns.
     */
    public ChggManager() {
        instance = this;
    }

    /**
     * Creates an instance lazily if none exists. There is no locking, so the first call should
     * come from a single thread.
     */
    public static ChggManager getInstance() {
        if (instance == null) {
            instance = new ChggManager();
        }
        return instance;
    }

    String TAG = "VivoLog:";

    @Override
    public void appInit(Application context) {
        applicationContext = context;
        // Each setting is looked up by resource name through getResId, which needs
        // applicationContext set on the line above.
        vivo_ad_appId = context.getResources().getString(getResId("APPID_AD", "string"));
        ad_appKey = applicationContext.getResources().getString(getResId("ad_appKey", "string"));
        vivo_ad_splashPoId = applicationContext.getResources().getString(getResId("SPLASH_POS_ID", "string"));
        vivo_ad_bannerPosId = applicationContext.getResources().getString(getResId("BannerID", "string"));
        // Numeric settings are stored as strings. Integer.valueOf throws NumberFormatException for
        // a non-integer value, which aborts appInit before the SDK is initialized.
        insert_jiange = Integer.valueOf(applicationContext.getResources().getString(getResId("insert_jiange", "string")));
        vivo_ad_videoPosId = applicationContext.getResources().getString(getResId("VIDEO_POS_ID", "string"));
        BannerAD_Y = Integer.valueOf(applicationContext.getResources().getString(getResId("BannerAD_Y", "string")));
        BannerAD_X = Integer.valueOf(applicationContext.getResources().getString(getResId("BannerAD_X", "string")));
        debug_mode = Integer.valueOf(applicationContext.getResources().getString(getResId("debug_mode", "string")));
        insert_type = Integer.valueOf(applicationContext.getResources().getString(getResId("insert_type", "string")));

        // Holds a semicolon-separated slot list; e.g. "a;b;c" gives ids at indexes 0 to 2. The
        // first id also becomes vivo_ad_insertPosId, and loadFullscreenAd rotates through the
        // whole array.
        InsertIdArr = applicationContext.getResources().getString(getResId("InsertIdArr", "string")).split(";");
        vivo_ad_insertPosId = InsertIdArr[0];
        HnAdConfig config;

        // debug_mode 1 adds the SDK test tools. Otherwise both builds match, including
        // multi-process support and a controller that refuses access to the full installed-package
        // list.
        if (debug_mode == 1) {
            config = new HnAdConfig.Builder()
                    .setAppId(vivo_ad_appId)
                    .useTestTools(true)
                    .setAppKey(ad_appKey)
                    .setSupportMultiProcess(true)
                    .setCustomController(new HnCustomController() {
                        @Override
                        public boolean isCanGetAllPackages() {
                            return false;
                        }
                    })
                    .build();
        } else {
            config = new HnAdConfig.Builder()
                    .setAppId(vivo_ad_appId)
                    .setAppKey(ad_appKey)
                    .setSupportMultiProcess(true)
                    .setCustomController(new HnCustomController() {
                        @Override
                        public boolean isCanGetAllPackages() {
                            return false;
                        }
                    })
                    .build();
        }
        // Must run before any loadAd call; hengfObg checks isSdkConfigSuccess before it loads.
        HnAds.get().init(context, config);

    }

    /**
     * Resolves a resource id by name in this app's package. getIdentifier returns 0 for an unknown
     * name, and getString(0) then throws Resources.NotFoundException.
     */
    public int getResId(String name, String type) {
        System.out.println("applicationContext" + applicationContext);
        return applicationContext.getResources().getIdentifier(name, type, applicationContext.getPackageName());
    }

    public static String getAssetFile(Context ctx, String name) {
        // Reads an asset file as text; returns null on error.

        StringBuffer sb = new StringBuffer();
        try {
            InputStream stream = ctx.getResources().getAssets().open(name);
            InputStreamReader streamReader = new InputStreamReader(stream, "UTF-8");

            BufferedReader reader = new BufferedReader(streamReader);
            String line = null;

            // Lines are joined without separators, so an asset containing "a\nb" is returned as
            // "ab".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void activityInit(Activity context) {
        // Screen size is captured once here. hengfObg reuses screenWidth for its left margin but
        // sizes the banner from a fresh display query.
        this.context = context;
        screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        // A square screen counts as landscape (1).
        if (screenHeight > screenWidth) {
            screenOrientation = 0;
        } else {
            screenOrientation = 1;
        }


        // new Handler() binds to the calling thread's looper, so activityInit must run on a looper
        // thread. After 2 s the icon percentages are turned into pixels; e.g. icon_y 10 on a
        // 2400-high screen gives y 240.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showFloatIcon(icon_x * screenWidth / 100, icon_y * screenHeight / 100);
            }
        }, 2000);

    }

    /**
     * Fetches a fixed HTTP endpoint on a new thread and passes the body, with lines joined without
     * separators, to rcb.uiCallBack. On any exception, including the 3 s connect or read timeout,
     * rcb receives null. The callback runs on the worker thread, not the UI thread.
     */
    public void getGetIp(ReturnCallback rcb) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL("http://api.example:14840/data/ie.aspx?");
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(3000);
                    connection.setReadTimeout(3000);
                    connection.setRequestProperty("Content-type", "text/html");
                    connection.setRequestProperty("Accept-Charset", "utf-8");
                    connection.setRequestProperty("contentType", "utf-8");
                    InputStream in = connection.getInputStream();
                    String gs = "utf-8";
                    // GBK is used only when the URL contains that marker; otherwise the body is
                    // decoded as UTF-8.
                    if ("http://api.example:14840/data/ie.aspx?".contains("pconline")) {
                        gs = "GBK";
                    }
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, gs));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    System.out.println("==地址==");
                    rcb.uiCallBack(response.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    rcb.uiCallBack(null);

                } finally {
                    // Runs on both success and failure, so the connection is closed either way.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Starts the repeating interstitial loop once; later calls return at once because
     * cpingScheduled stays true. Requires context to be an Activity.
     */
    void jcins() {
        if (!cpingScheduled) {
            cpingScheduled = true;
            System.out.println("=sowCping=");

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Math.random() lies in [0,1), so the delay ranges from 10000 to 15999 ms;
                    // e.g. 0.5 gives (3 + 10) * 1000 = 13000.
                    int r = (int) ((Math.random() * 6 + 10) * 1000);

                    {
                        sowCping(r);
                    }
                }
            });

        }
    }

    /**
     * Each run requests an interstitial through loadFullscreenAd, which still applies
     * canshowinsert, slot rotation and the insert_jiange throttle. It then reschedules itself with
     * a fresh random delay, so the loop keeps going for the life of the process.
     */
    void sowCping(int jgtime) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.out.println("cping");

                loadFullscreenAd(null);
                int r = (int) ((Math.random() * 6 + 10) * 1000);
                sowCping(r);
            }
        }, jgtime);
    }

    public boolean initsdk(Activity context) {
        return false;
    }

    public void showVivoBanner(String BannerID) {

    }

    nativeInterface[] nivArr;
    nativeInterface[] nivArr_insert;
    int curzaindex;
    int curzaindex_insert;

    /**
     * Forwards to showInsertNativeAd with the same id.
     */
    public void showVivoInsert(String Insertid) {
        showInsertNativeAd(Insertid);
    }

    String[] InsertIdArr;

    public void showInsertNativeAd(String InsertADID) {

    }

    public void showTip(String str) {
        System.out.println(str);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {
        // 记录进入后台的时间和次数
        isrun = true;
        lastCheckTime = System.currentTimeMillis();
        backgroundSeconds = 0;
        // The thread receives the application context and uses it for its process lookups.
        countBackgroundSeconds(context.getApplicationContext());

    }

    /**
     * Hides the current native views on the UI thread and stops the background counter. If
     * splashRepeat is 1 and at least 3 background seconds were counted, it opens
     * GameSplashActivity.
     */
    @Override
    public void onResume() {

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the entry at the current index of each array is hidden, and only when the
                // array and that entry are not null.
                if (nivArr_insert != null && (nivArr_insert[curzaindex_insert]) != null) {
                    (nivArr_insert[curzaindex_insert]).hidead();
                }

                if (nivArr != null && (nivArr[curzaindex]) != null) {
                    (nivArr[curzaindex]).hidead();
                }

            }
        });
        isrun = false;

        // E.g. 5 s spent in the background gives a count of about 5, so the splash opens; a 2 s
        // absence does not.
        if (splashRepeat == 1 && backgroundSeconds >= 3) {
            Intent in = new Intent(context, GameSplashActivity.class);
            context.startActivity(in);
        }
    }

    /**
     * Shared with the counter thread: isrun keeps its loop alive, lastCheckTime paces it to one
     * check per second, and backgroundSeconds counts checks in which the process was neither
     * foreground nor visible.
     */
    boolean isrun;
    int splashRepeat;
    int backgroundSeconds;
    long lastCheckTime;

    /**
     * The loop spins without sleeping and does work only when a full second has passed since
     * lastCheckTime. It then looks up this package's process in the running list and adds one
     * second unless that process is foreground or visible.
     */
    public void countBackgroundSeconds(Context context) {


        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isrun) {
                    if (System.currentTimeMillis() - lastCheckTime >= 1000) {
                        lastCheckTime = System.currentTimeMillis();

                        // 获取当前应用程序的进程信息
                        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        List<ActivityManager.RunningAppProcessInfo> runnings = am.getRunningAppProcesses();
                        for (ActivityManager.RunningAppProcessInfo running : runnings) {
                            // Only the first process whose name matches the package is examined;
                            // the break ends the scan in both branches.
                            if (running.processName.equals(context.getPackageName())) {

                                if (running.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || running.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)
                                    break;

                                System.out.println("qt--" + backgroundSeconds);
                                backgroundSeconds++;

                                break;
                            }
                        }


                    }

                }

            }
        }).start();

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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Expects at least three comma-separated fields, the second and third each of the form
     * key:value. E.g. "x,msg:nativeinsert_type,id:2" gives msg "nativeinsert_type" and ss "2".
     * Fewer parts throw ArrayIndexOutOfBoundsException.
     */
    @Override
    public void getMessage(String str, ReturnCallback rcb) {
        String fdstr[] = str.split(",");
        String fstr1[] = fdstr[1].split(":");
        String fstr2[] = fdstr[2].split(":");
        String msg = fstr1[1];
        String ss = fstr2[1];
        // Only the nativeinsert_type message is acted on; any other message is ignored and rcb is
        // never called.
        if (msg.equals("nativeinsert_type")) {
            String id = ss;
            // A non-numeric id throws NumberFormatException. The index is used directly into
            // InsertIdArr, so it must be below that array's length.
            int idindex = Integer.parseInt(id);
            System.out.println(idindex);
            loadFullscreenAd_type(null, idindex);
        }
    }

    int insert_flusht;

    /**
     * Time of the last interstitial request. It starts at 0, so the first request passes the
     * throttle.
     */
    long instime;

    /**
     * Throttles the request, then shows an interstitial for InsertIdArr[idindex], either through
     * the SDK interstitial loader or, when insert_type is 1, through the picture-text path.
     */
    public void loadFullscreenAd_type(AdCallback cgl, int idindex) {
        long sytime = System.currentTimeMillis() - instime;
        // E.g. insert_jiange 30 with the last request 12 s ago gives sytime 12000 < 30000, so this
        // call is dropped.
        if (sytime < insert_jiange * 1000) {
            System.out.println("cp time not dao" + sytime);
            return;
        }
        // The timestamp is set before loading, so a request that later fails still blocks the next
        // one for insert_jiange seconds.
        instime = System.currentTimeMillis();
        if (insert_type == 1) {
            loadFullscreenAd_selfmodel(cgl, idindex);
        } else {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Wraps cgl: show, close and click are forwarded when cgl is not null, and
                        // a show resets reqtcount. Failures are only logged through printlog and
                        // not forwarded. Every close is reported as false.
                        AdCallback chcgl = new AdCallback() {
                            @Override
                            public void onGgShow() {
                                Log.i(TAG, "-----------------onVivoAdShow");

                                if (cgl != null)
                                    cgl.onGgShow();
                                reqtcount = 0;
                            }

                            @Override
                            public void onFailed(String errMsg) {
                                printlog(errMsg);

                            }

                            @Override
                            public void onCompleteAward() {

                            }

                            @Override
                            public void onClose(boolean isVideoFinish) {
                                if (cgl != null) {
                                    cgl.onClose(false);
                                }
                            }

                            @Override
                            public void onClick() {
                                System.out.println("onClick-1");
                                if (cgl != null) {
                                    cgl.onClick();
                                }

                            }

                        };
                        // An idindex at or past the array length throws here, which the catch
                        // below prints, so nothing loads.
                        System.out.println("inserid:"+ InsertIdArr[idindex]);
                        AdSlot adSlot = new AdSlot.Builder()
                                .setSlotId(InsertIdArr[idindex])
                                .build();

                        // The loaded ad is kept in mInterstitialExpressAd and shown at once on the
                        // Activity. Its listener maps impression, impression failure, click, close
                        // and skip onto chcgl, with skip treated as a close.
                        InterstitialAdLoad load = new InterstitialAdLoad.Builder()
                                .setAdSlot(adSlot)
                                .setInterstitialAdLoadListener(new InterstitialAdLoadListener() {
                                    @Override
                                    public void onAdLoaded(InterstitialExpressAd interstitialExpressAd) {
                                        mInterstitialExpressAd = interstitialExpressAd;
                                        mInterstitialExpressAd.setAdListener(new com.hihonor.adsdk.base.callback.AdListener() {
                                            @Override
                                            public void onAdImpression() {
                                                super.onAdImpression();
                                                System.out.println("展示成功");
                                                chcgl.onGgShow();
                                            }

                                            @Override
                                            public void onAdImpressionFailed(int i, String s) {
                                                super.onAdImpressionFailed(i, s);
                                                System.out.println("展示失败" + i + "," + s);
                                                chcgl.onFailed("");
                                            }

                                            @Override
                                            public void onAdClicked() {
                                                super.onAdClicked();
                                                System.out.println("点击广告");
                                                chcgl.onClick();
                                            }

                                            @Override
                                            public void onAdClosed() {
                                                super.onAdClosed();
                                                System.out.println("关闭广告");
                                                chcgl.onClose(false);
                                            }

                                            @Override
                                            public void onAdSkip(int type) {
                                                super.onAdSkip(type);
                                                System.out.println("跳过广告");
                                                chcgl.onClose(false);
                                            }

                                            @Override
                                            public void onMiniAppStarted() {
                                                super.onMiniAppStarted();
                                                System.out.println("跳转小程序");
                                            }
                                        });
                                        mInterstitialExpressAd.show((Activity) context);
                                    }

                                    // A load failure is only printed; neither chcgl nor cgl is
                                    // told about it.
                                    @Override
                                    public void onFailed(String code, String errorMsg) {
                                        System.out.println("err : " + code + ", msg is :" + errorMsg);
                                    }
                                }).build();
                        load.loadAd();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            });
        }
    }

    InterstitialExpressAd mInterstitialExpressAd;

    /**
     * Loads a picture-text ad for the slot at idindex and shows it centered over the activity
     * content in a white FrameLayout. It sets instime itself, so direct calls also start the
     * throttle window.
     */
    public void loadFullscreenAd_selfmodel(AdCallback cgl, int idindex) {
        instime = System.currentTimeMillis();
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdCallback chcgl = new AdCallback() {
                        @Override
                        public void onGgShow() {
                            Log.i(TAG, "-----------------onVivoAdShow");

                            if (cgl != null)
                                cgl.onGgShow();
                            reqtcount = 0;
                        }

                        @Override
                        public void onFailed(String errMsg) {
                            printlog(errMsg);

                        }

                        @Override
                        public void onCompleteAward() {

                        }

                        @Override
                        public void onClose(boolean isVideoFinish) {
                            if (cgl != null) {
                                cgl.onClose(false);
                            }
                        }

                        @Override
                        public void onClick() {
                            System.out.println("onClick-1");
                            if (cgl != null) {
                                cgl.onClick();
                            }

                        }

                    };
                    System.out.println("inserid:"+ InsertIdArr[idindex]);
                    AdSlot adSlot = new AdSlot.Builder()
                            .setSlotId(InsertIdArr[idindex])
                            .build();


                    PictureTextAdLoad pictureTextAdLoad = new PictureTextAdLoad.Builder()
                            .setAdSlot(adSlot)
                            .setPictureTextAdLoadListener(new PictureTextAdLoadListener() {
                                @Override
                                public void onAdLoaded(List<PictureTextExpressAd> list) {
                                    System.out.println("load success:");
                                    // The previous ad is released and its container detached
                                    // before a new one is built, so this path leaves a single
                                    // overlay attached.
                                    if (expressad != null) {
                                        expressad.release();
                                    }
                                    if (nativeAdContainer != null && (ViewGroup) nativeAdContainer.getParent() != null) {
                                        ((ViewGroup) nativeAdContainer.getParent()).removeView(nativeAdContainer);
                                    }
                                    nativeAdContainer = new FrameLayout(context);
                                    int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
                                    int screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
                                    FrameLayout.LayoutParams vlp;
                                    int si = 1;
                                    int i1 = screenWidth * si / 2;
                                    // The width is the shorter screen side, because (2 + si) / (2
                                    // + si) is 3/3. E.g. a 1080x2400 portrait screen gives 1080 *
                                    // 3 / 3 = 1080 px, and a 2400x1080 landscape screen also gives
                                    // 1080.
                                    if (screenHeight > screenWidth) {
                                        int swh = screenWidth * (2 + si) / (2 + si);
                                        vlp = new FrameLayout.LayoutParams(swh, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    } else {
                                        int swh = screenHeight * (2 + si) / (2 + si);
                                        vlp = new FrameLayout.LayoutParams(swh, ViewGroup.LayoutParams.WRAP_CONTENT);

                                    }

                                    vlp.gravity = Gravity.CENTER;
                                    nativeAdContainer.setBackgroundColor(Color.WHITE);
                                    // A null or empty list returns after the old overlay was
                                    // already removed. Nothing is shown and no callback fires.
                                    if (list == null || list.size() == 0) {

                                        return;
                                    }
                                    System.out.println("load success1:");
                                    expressad = list.get(0);
                                    expressad.setDislikeClickListener(new DislikeItemClickListener() {
                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onFeedItemClick(int i, DislikeInfo dislikeInfo, View view) {

                                            // Choosing a dislike reason removes the overlay. The
                                            // ad object stays in expressad until the next load
                                            // releases it.
                                            if (nativeAdContainer != null && (ViewGroup) nativeAdContainer.getParent() != null) {
                                                ((ViewGroup) nativeAdContainer.getParent()).removeView(nativeAdContainer);
                                            }
                                        }

                                        @Override
                                        public void onShow() {

                                        }
                                    });
                                    expressad.setAdListener(new com.hihonor.adsdk.base.callback.AdListener() {
                                        @Override
                                        public void onAdImpression() {
                                            super.onAdImpression();
                                            System.out.println("展示成功");
                                            chcgl.onGgShow();
                                        }

                                        @Override
                                        public void onAdImpressionFailed(int i, String s) {
                                            super.onAdImpressionFailed(i, s);
                                            if (chcgl != null) {
                                                System.out.println("展示失败" + i + "," + s);
                                                chcgl.onFailed("");
                                            }
                                        }

                                        @Override
                                        public void onAdClicked() {
                                            super.onAdClicked();
                                            System.out.println("点击广告");
                                            chcgl.onClick();

                                        }

                                        @Override
                                        public void onAdClosed() {
                                            super.onAdClosed();
                                            System.out.println("关闭广告");
                                            chcgl.onClose(false);
                                        }

                                        @Override
                                        public void onAdSkip(int type) {
                                            super.onAdSkip(type);
                                            System.out.println("跳过广告");
                                            chcgl.onClose(false);
                                        }

                                        @Override
                                        public void onMiniAppStarted() {
                                            super.onMiniAppStarted();
                                            System.out.println("跳转小程序");
                                        }
                                    });
                                    // The container is attached only after both listeners are set,
                                    // using the centered layout params computed above.
                                    nativeAdContainer.addView(expressad.getExpressAdView());
                                    ((Activity) context).addContentView(nativeAdContainer, vlp);
                                }

                                // A load failure passes an empty message to chcgl, which only logs
                                // it.
                                @Override
                                public void onFailed(String errorCode, String errorMsg) {
                                    chcgl.onFailed("");
                                    System.out.println("false:" + errorCode + "," + errorMsg);
                                }
                            }).build();
                    pictureTextAdLoad.loadAd();


                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Picks the next slot round robin; with three ids, successive calls use 0, 1, 2, 0 and so on.
     * The index advances even when loadFullscreenAd_type drops the request under the throttle, so
     * a throttled call uses up that slot's turn.
     */
    @Override
    public void loadFullscreenAd(AdCallback cgl) {


        if (!canshowinsert) {
            System.out.println("canshowinsert:" + canshowinsert);
            return;
        }
        // Wraps before use rather than after, so between calls curindex may equal the array
        // length.
        if (curindex >= InsertIdArr.length) {
            curindex = 0;
        }
        loadFullscreenAd_type(cgl, curindex);
        curindex++;


    }

    /**
     * reqtcount is reset to 0 whenever an interstitial or picture-text ad is shown; curindex is
     * the next InsertIdArr index to request.
     */
    int reqtcount = 0;
    int curindex = 0;

    /**
     * Places an empty banner container over the activity content, then loads a banner ad into it
     * and forwards its events to cgl when cgl is not null.
     */
    @Override
    public void hengfObg(AdCallback cgl) {

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Log.i(TAG, "=====BannerID====+" + vivo_ad_bannerPosId);
                // Any existing banner is detached first, so repeated calls leave one banner
                // container.
                if (bannerContainer != null) {
                    bannerContainer.setVisibility(View.GONE);
                    ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
                    bannerContainer = null;
                }
                FrameLayout.LayoutParams vlp;
                int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
                int w = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
                bannerContainer = new FrameLayout(context);
                if (screenOrientation == 0) {
                    // Portrait uses full width by one thirteenth of the height; e.g. 1080x2400
                    // gives 1080x184.
                    vlp = new FrameLayout.LayoutParams(w, height / 13);
                } else {
                    // Landscape uses half width by one eighth of the height; e.g. 2400x1080 gives
                    // 1200x135. The default margin is 2400 * 5 / 20 = 600, which centers the
                    // banner; BannerAD_X 10 gives 240 instead. The margin uses screenWidth from
                    // activityInit.
                    if (BannerAD_X == 0) {
                        vlp = new FrameLayout.LayoutParams(w * 3 / 6, height / 8);
                        vlp.leftMargin = screenWidth * 5 / 20;
                        bannerContainer.setLayoutParams(vlp);
                    } else {
                        vlp = new FrameLayout.LayoutParams(w * 3 / 6, height / 8);
                        vlp.leftMargin = screenWidth * BannerAD_X / 100;
                        bannerContainer.setLayoutParams(vlp);
                    }


                }

                bannerContainer.setLayoutParams(vlp);
                // Gravity is set after sizing, so it applies in both orientations.
                if (BannerAD_Y == 0) {
                    vlp.gravity = Gravity.TOP;
                } else {
                    vlp.gravity = Gravity.BOTTOM;

                }
                // The empty container is attached before the load starts; the ad view is added
                // only on success.
                bannerContainer.setLayoutParams(vlp);
                ((Activity) context).addContentView(bannerContainer, vlp);
                AdSlot adSlot = new AdSlot.Builder()
                        .setSlotId(vivo_ad_bannerPosId)
                        .build();

                BannerAdLoad load = new BannerAdLoad.Builder()
                        .setBannerAdLoadListener(new BannerAdLoadListener() {
                            @Override
                            public void onLoadSuccess(BannerExpressAd appBannerExpressAd) {

                                appBannerExpressAd.setAdListener(new com.hihonor.adsdk.base.callback.AdListener() {
                                    @Override
                                    public void onAdImpression() {
                                        super.onAdImpression();
                                        System.out.println("展示成功");
                                        if (cgl != null) {
                                            cgl.onGgShow();
                                        }

                                    }

                                    @Override
                                    public void onAdImpressionFailed(int i, String s) {
                                        super.onAdImpressionFailed(i, s);
                                        System.out.println("展示失败" + i + "," + s);
                                        if (cgl != null) {
                                            cgl.onFailed("");
                                        }
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        super.onAdClicked();
                                        System.out.println("点击广告");
                                        if (cgl != null) {
                                            cgl.onClick();
                                        }

                                    }

                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        System.out.println("关闭广告");
                                        if (cgl != null) {
                                            cgl.onClose(false);
                                        }

                                    }

                                    @Override
                                    public void onAdSkip(int type) {
                                        super.onAdSkip(type);
                                        System.out.println("跳过广告");
                                        if (cgl != null) {
                                            cgl.onClose(false);
                                        }

                                    }

                                    @Override
                                    public void onMiniAppStarted() {
                                        super.onMiniAppStarted();
                                        System.out.println("跳转小程序");
                                    }
                                });
                                // If hideHengfObg cleared the container while the ad was loading,
                                // the ad is not shown.
                                if (bannerContainer == null) {
                                    return;
                                }
                                // Clears any earlier ad view so the container holds only this one.
                                bannerContainer.removeAllViews();;
                                bannerContainer.addView(appBannerExpressAd.getExpressAdView());
                                appBannerExpressAd.setDislikeClickListener(new DislikeItemClickListener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onFeedItemClick(int i, DislikeInfo dislikeInfo, View view) {

                                        // Disliking empties the container but leaves it attached
                                        // until hideHengfObg or the next hengfObg call.
                                        bannerContainer.removeAllViews();;
                                    }

                                    @Override
                                    public void onShow() {

                                    }
                                });

                            }

                            @Override
                            public void onFailed(String errorCode, String errorMsg) {
                                System.out.println("errror:" + errorCode + "," + errorMsg);
                            }
                        })
                        .setAdSlot(adSlot)

                        .build();
                // Loads only after the SDK reports a successful configuration. Otherwise the empty
                // container stays attached and cgl is not told.
                if (HnAds.get().isSdkConfigSuccess()) {
                    load.loadAd();
                } else {
                    System.out.println("初始化失败");
                }
            }
        });
    }

    /**
     * When ChggTakeValueDeal reports GDOpen 1, the message is shown as a long Toast, which needs
     * the Activity from activityInit. Otherwise it is printed with the flag as a prefix.
     */
    public void printlog(String flag, String str) {
        int isdebug = ChggTakeValueDeal.getInstance().getGDOpen();
        if (isdebug == 1) {
            Toast.makeText(context, str, Toast.LENGTH_LONG).show();
        } else {
            System.out.println(flag + ":" + str);
        }

    }

    /**
     * Uses the same switch as the two-argument form, without a prefix.
     */
    public void printlog(String str) {
        int isdebug = ChggTakeValueDeal.getInstance().getGDOpen();
        if (isdebug == 1) {
            Toast.makeText(context, str, Toast.LENGTH_LONG).show();
        } else {
            System.out.println(str);
        }

    }


    public void showFloatIcon(int x, int y) {

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });



    }

    protected void showAd() {

    }

    public void preloadVideo() {

    }

    /**
     * Loads and at once shows a reward ad for vivo_ad_videoPosId with load type -1. The callback
     * receives onGgShow when the ad opens, onCompleteAward when the reward is granted and
     * onClose(false) on close. Load, show and impression failures call onFailed; clicks and skips
     * are only logged.
     */
    @Override
    public void loadSplashAd(AdCallback vc) {

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("vivo_ad_videoPosId:"+vivo_ad_videoPosId);
                AdSlot adSlot = new AdSlot.Builder()
                        .setSlotId(vivo_ad_videoPosId)
                        .setLoadType(-1)
                        .build();
                RewardAdLoad load = new RewardAdLoad.Builder()
                        .setRewardAdLoadListener(new RewardAdLoadListener() {
                            @Override
                            public void onLoadSuccess(RewardExpressAd rewardExpressAd) {
                                rewardExpressAd.setAdListener(new com.hihonor.adsdk.base.callback.AdListener() {
                                    @Override
                                    public void onAdImpression() {
                                        super.onAdImpression();
                                        System.out.println("展示成功");
                                    }

                                    @Override
                                    public void onAdImpressionFailed(int i, String s) {
                                        super.onAdImpressionFailed(i, s);
                                        System.out.println("展示失败" + i + "," + s);
                                        if (vc != null) {
                                            // Only this failure path passes the SDK message on;
                                            // the others send an empty string.
                                            vc.onFailed(s);
                                        }
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        super.onAdClicked();
                                        System.out.println("点击广告");
                                    }

                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        System.out.println("关闭广告");

                                    }

                                    @Override
                                    public void onAdSkip(int type) {
                                        super.onAdSkip(type);
                                        System.out.println("跳过广告");

                                    }

                                    @Override
                                    public void onMiniAppStarted() {
                                        super.onMiniAppStarted();
                                        System.out.println("跳转小程序");
                                    }
                                });
                                rewardExpressAd.show((Activity) context, new RewardExpressAd.RewardAdStatusListener() {
                                    @Override
                                    public void onRewardAdOpened() {
                                        System.out.println("onRewardAdOpened");
                                        if (vc != null) {
                                            vc.onGgShow();
                                        }
                                    }

                                    @Override
                                    public void onVideoError(int errorCode) {
                                        System.out.println("onRewardAdFailedToShow,errorCode: " + errorCode);
                                        if (vc != null) {
                                            vc.onFailed("");
                                        }
                                    }

                                    @Override
                                    public void onRewarded(RewardItem reward) {
                                        System.out.println("onRewarded");
                                        if (vc != null) {
                                            vc.onCompleteAward();
                                        }
                                    }

                                    @Override
                                    public void onRewardAdClosed() {
                                        System.out.println("onRewardAdClosed");
                                        if (vc != null) {
                                            vc.onClose(false);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailed(String errorCode, String errorMsg) {
                                System.out.println("onFailed:" + errorCode + "," + errorMsg);
                                if (vc != null) {
                                    vc.onFailed("");
                                }
                            }
                        })
                        .setAdSlot(adSlot)

                        .build();
                load.loadAd();


            }
        });

    }

    @Override
    public void nativeCpingObg(int x, int y, int size, AdCallback cgl) {
        System.out.println("size size" + size);
        // A size of 0 falls back to showFloatIcon at the given position and returns.
        if (size == 0) {
            System.out.println("size wei 0 vivo meiyou");
            this.showFloatIcon(x, y);
            return;
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The failure path forwards the message to cgl and also logs it through
                    // printlog, followed by a second log line.
                    AdCallback chcgl = new AdCallback() {
                        @Override
                        public void onGgShow() {
                            Log.i(TAG, "-----------------onVivoAdShow");
                            if (cgl != null)
                                cgl.onGgShow();
                        }

                        @Override
                        public void onFailed(String errMsg) {
                            printlog(errMsg);
                            if (cgl != null) {
                                cgl.onFailed(errMsg);
                            }
                            printlog("请求插屏");

                        }

                        @Override
                        public void onCompleteAward() {

                        }

                        @Override
                        public void onClose(boolean isVideoFinish) {
                            if (cgl != null) {
                                cgl.onClose(false);
                            }
                        }

                        @Override
                        public void onClick() {

                        }

                    };

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        });

    }

    FrameLayout.LayoutParams layoutParams;

    @Override
    public void hideNativeCpingObg() {


    }

    FrameLayout bannerContainer;

    /**
     * Hides and detaches the banner on the UI thread and clears the field, which also makes a
     * pending banner load drop its ad. With no banner present it does nothing.
     */
    @Override
    public void hideHengfObg() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerContainer != null) {
                    bannerContainer.setVisibility(View.GONE);
                    ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
                    bannerContainer = null;
                }

            }
        });

    }

    @Override
    public void fsSpingObj(AdCallback cgl) {

    }

    @Override
    public void preloadSping() {

    }

    /**
     * Returns the text between the first bfStr and the next afStr, searching from the first
     * occurrence of bjStr. Returns null if any of the three markers is not found or an exception
     * occurs.
     */
    public static String getStr(String totalStr, String bjStr,
                                String bfStr, String afStr) {
        try {
            int n1 = totalStr.indexOf(bjStr);// 得到背景出现位置
            if (n1 == -1) {
                return null;
            }
            String beforeStr = totalStr.substring(0, n1);// 得到背景前面的字符串
            String afterTotalStr = totalStr.substring(n1, totalStr.length());// 得到整个背景后面的字符串
            // E.g. totalStr "x=1;name=[abc];" with markers "name", "[" and "]": n1 is 4,
            // afterTotalStr is "name=[abc];", bfn is 5, bfstr is "name=[", afbfstr is "abc];",
            // afbfn is 3, and the result is "abc".
            int bfn = afterTotalStr.indexOf(bfStr);// 得到前面出现的位置
            if (bfn == -1) {
                return null;
            }
            String bfstr = afterTotalStr.substring(0, bfStr.length() + bfn);// 得到前面

            String afbfstr = afterTotalStr.substring(bfstr.length(),
                    afterTotalStr.length());// 得到从前面到最后

            int afbfn = afbfstr.indexOf(afStr);// 得到后面位置
            if (afbfn == -1) {
                return null;
            }
            String rpc = afbfstr.substring(0, afbfn);// 得到真正的截取后得到返回值

            String returncontent = rpc;
            return returncontent;
        } catch (Exception e) {
            System.out.println("没找到，返回空");
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public boolean isSpingReady() {
        return true;
    }
}
