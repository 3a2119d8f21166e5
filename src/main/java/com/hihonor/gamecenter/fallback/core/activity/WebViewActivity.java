/*
 * Shows a web page as a full-screen activity in the game's package. Launcher starts it by putting
 * the page arguments in the intent, registering a WebViewBean in WebViewRegistry under the game's
 * package name and recording a random key in pendingIds. onCreate accepts the launch only while
 * that key is pending, then consumes it, reads the extras, builds the views and configures the web
 * view, its clients and three JS handlers. The session and dialog listener are looked up by
 * package name when needed. onStart and onStop sync and flush cookies, and onDestroy tears down
 * the web view and updates the listener, dialog proxy and registry.
 */
package com.hihonor.gamecenter.fallback.core.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.bean.GetActivitiesConfigResp;
import com.hihonor.gamecenter.fallback.core.base.animation.XWebView;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.dialog.callback.ResultCallback;
import com.hihonor.gamecenter.fallback.core.jsbridge.JsCallback;
import com.hihonor.gamecenter.fallback.core.jsbridge.JsHandler;
import com.hihonor.gamecenter.fallback.core.offline.OfflinePackageManager;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtil;
import com.hihonor.gamecenter.fallback.core.utils.DisplayUtil;
import com.hihonor.gamecenter.fallback.core.utils.GsonHelper;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.fallback.core.utils.WebUtils;
import com.hihonor.gamecenter.fallback.core.utils.cookie.CookieUtil;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

import java.util.HashSet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class WebViewActivity extends Activity {
    /**
     * Single entry point used by callers to start this activity; the marker constructor exists
     * only so it can be built with a null argument.
     */
    public static final Launcher Companion = new Launcher(null);
    // Keys of launches started through Launcher; an activity whose key is not here finishes at once.
    private static final HashSet<Integer> pendingIds = new HashSet<>();
    /**
     * Page to load, taken from the "privacy_url" extra; gets common query parameters appended in
     * onCreate when domStorageEnabled is true.
     */
    private String privacyUrl;
    /**
     * From "dialog_host_type"; only the value 1 makes onDestroy decrease the registry count and
     * possibly notify the dialog proxy.
     */
    private int dialogHostType;
    /**
     * From "is_dom_storage_enabled", defaulting to true, so launchDialogPage, which never sets it,
     * gets DOM storage and appended parameters.
     */
    private boolean domStorageEnabled;
    /**
     * Caller-supplied header text; while it is null or empty, the page's own title is shown
     * instead.
     */
    private String privacyTitle;
    /**
     * When true, onDestroy calls the registered listener's onComplete.
     */
    private Boolean isLastDialog = false;
    private XWebView webView;
    /**
     * Fallback key used when the intent has none; Launcher never adds it to pendingIds, so such a
     * launch normally finishes at once.
     */
    private final int requestKey = Random.Default.nextInt();
    /**
     * Key for every WebViewRegistry lookup; stays "" when the extra is missing.
     */
    private String gamePackageName = "";
    private TextView titleView;
    private TextView netTipView;
    private ConstraintLayout contentLayout;
    private ImageView backButton;
    private ProgressBar progressBar;

    /**
     * Static accessors let PageLoadClient and the anonymous WebChromeClient reach private state;
     * they return null for views not found or for a web view already destroyed.
     */
    public static final TextView getNetTipView(WebViewActivity activity) {
        return activity.netTipView;
    }

    public static final XWebView getWebView(WebViewActivity activity) {
        return activity.webView;
    }

    public static final ProgressBar getProgressBar(WebViewActivity activity) {
        return activity.progressBar;
    }

    public static final HashSet<Integer> getPendingIds() {
        return pendingIds;
    }

    public static final String getPrivacyTitle(WebViewActivity activity) {
        return activity.privacyTitle;
    }

    public static final TextView getTitleView(WebViewActivity activity) {
        return activity.titleView;
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        // Applies the default arguments selected by the mask bits.
        public static void launchPrivacyPage$default(Launcher launcher, String str, String str2, boolean z, com.hihonor.gamecenter.fallback.core.session.Session session, ResultCallback resultCallback, Boolean bool, int i, int i2, Object obj) {
            // Bit 4 defaults loadWithCookie to true, bit 16 the listener to null and bit 32
            // isLastDialog to false; for example, a mask of 20 sets z to true and passes a null
            // callback while keeping the given bool.
            if ((i2 & 4) != 0) {
                z = true;
            }
            launcher.launchPrivacyPage(str, str2, z, session, (i2 & 16) != 0 ? null : resultCallback, (i2 & 32) != 0 ? Boolean.valueOf(false) : bool, i);
        }

        public final void launchPrivacyPage(String privacyUrl, String type, boolean loadWithCookie, com.hihonor.gamecenter.fallback.core.session.Session session, ResultCallback listener, Boolean isLastDialog, int hostType) {
            // The key is added before the intent is sent, so onCreate finds it pending; each
            // launch gets its own key.
            int requestKey = Random.Default.nextInt();
            getPendingIds().add(Integer.valueOf(requestKey));
            // The component sits in the session's package, so the activity runs in the game's
            // process rather than the caller's.
            Intent intent = new Intent().setComponent(new ComponentName(session.getPackageName(), "com.hihonor.gamecenter.fallback.core.activity.WebViewActivity"));
            intent.putExtra("privacy_url", privacyUrl);
            intent.putExtra("privacy_title", type);
            intent.putExtra("is_dom_storage_enabled", loadWithCookie);
            intent.putExtra("is_last_dialog", isLastDialog);
            intent.putExtra("dialog_host_type", hostType);
            intent.putExtra("web_activity_intent_key", requestKey);
            intent.putExtra("game_package_name", session.getPackageName());
            // The bean carries the session and listener that the activity later reads back by
            // package name, since neither can travel in the intent.
            WebViewBean webViewBean = new WebViewBean(session.getPackageName(), session, 0, listener);
            WebViewRegistry.INSTANCE.register(session.getPackageName(), webViewBean);
            // Only privacy launches increase the registry count; launchDialogPage registers a bean
            // but does not call increase.
            WebViewRegistry.INSTANCE.increase(session.getPackageName());
            session.getApiManager().intentStartActivity(intent);
        }
        /**
         * Same launch path as launchPrivacyPage, but with no listener, no DOM-storage extra (so
         * onCreate's default true applies) and no isLastDialog extra.
         */
        public final void launchDialogPage(String url, String fileName, com.hihonor.gamecenter.fallback.core.session.Session session, int hostType) {
            int requestKey = Random.Default.nextInt();
            getPendingIds().add(Integer.valueOf(requestKey));
            Intent intent = new Intent().setComponent(new ComponentName(session.getPackageName(), "com.hihonor.gamecenter.fallback.core.activity.WebViewActivity"));
            intent.putExtra("privacy_url", url);
            intent.putExtra("privacy_title", fileName);
            intent.putExtra("dialog_host_type", hostType);
            intent.putExtra("web_activity_intent_key", requestKey);
            intent.putExtra("game_package_name", session.getPackageName());
            WebViewBean webViewBean = new WebViewBean(session.getPackageName(), session, 0, null);
            WebViewRegistry.INSTANCE.register(session.getPackageName(), webViewBean);
            session.getApiManager().intentStartActivity(intent);
        }

    }
    /**
     * Returns the session from the bean registered for gamePackageName, or null when no bean is
     * registered.
     */
    private final Session getSession() {
        WebViewBean webViewBean = WebViewRegistry.INSTANCE.getBean(gamePackageName);
        return webViewBean != null ? webViewBean.getSession() : null;
    }
    /**
     * Returns the listener stored with the bean for gamePackageName, or null when there is no bean
     * or the bean has no listener.
     */
    private final ResultCallback getDialogListener() {
        WebViewBean webViewBean = WebViewRegistry.INSTANCE.getBean(gamePackageName);
        return webViewBean != null ? webViewBean.getFloatDialogListener() : null;
    }


    /**
     * Back arrow click handler; routes to onBackPressed so the arrow first steps back through web
     * history.
     */
    private static final void onBackClick(WebViewActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int newOrientation = newConfig.orientation;
        super.onConfigurationChanged(newConfig);
        // Landscape leaves the padding as it is; portrait re-applies the status bar inset, because
        // the window is laid out under the status bar.
        if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            SDKLog.INSTANCE.d("WVA", "onConfigurationChanged ORIENTATION_LANDSCAPE");
        } else if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
            int statusBarHeight = getStatusBarHeight();
            SDKLog.INSTANCE.d("WVA", "onConfigurationChanged ORIENTATION_PORTRAIT getStatusBarHeight -> " + statusBarHeight);
            ConstraintLayout constraintLayout = contentLayout;
            if (constraintLayout != null) {
                constraintLayout.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowFlags();
        View decorView = getWindow().getDecorView();
        fullScreen(decorView);
        // Starts from the activity's own random key, so a missing intent or extra yields a key
        // that fails the pendingIds check below.
        int key = requestKey;
        Throwable exceptionOrNull = null;
        try {
            Intent it = getIntent();
            key = it != null ? it.getIntExtra("web_activity_intent_key", requestKey) : requestKey;
            String packageName = getIntent().getStringExtra("game_package_name");
            gamePackageName = packageName != null ? packageName : "";
            isLastDialog = getIntent().getBooleanExtra("is_last_dialog", false);
            dialogHostType = getIntent().getIntExtra("dialog_host_type", 0);
            privacyUrl = getIntent().getStringExtra("privacy_url");
            domStorageEnabled = getIntent().getBooleanExtra("is_dom_storage_enabled", true);
            privacyTitle = getIntent().getStringExtra("privacy_title");
        } catch (Throwable th) {
            exceptionOrNull = th;
        }
        if (exceptionOrNull != null) {
            SDKLog.INSTANCE.e("WVA", "onCreate failed: " + exceptionOrNull.getMessage());
        }
        HashSet<Integer> keys = pendingIds;
        // Rejects launches that did not come through Launcher or whose key was already used; the
        // activity finishes before any view is created.
        if (!keys.contains(Integer.valueOf(key))) {
            SDKLog.INSTANCE.i("WVA", "WebViewActivity onCreate exception");
            finish();
            return;
        }
        // Consuming the key allows one onCreate per launch; a second onCreate with the same intent
        // finds it gone and finishes.
        keys.remove(Integer.valueOf(key));
        // 1 is Window.FEATURE_NO_TITLE; window features must be requested before setContentView,
        // which comes next.
        requestWindowFeature(1);
        LocaleDisplayUtils localeDisplayUtils = LocaleDisplayUtils.INSTANCE;
        Window window = getWindow();
        localeDisplayUtils.setImmersiveMode(window != null ? window.getDecorView() : null);


        // ResourceUtil resolves the layout and ids by name, falling back to the R constants given,
        // so every findViewById result may be null and is checked before use.
        setContentView(ResourceUtil.INSTANCE.getLayoutId(this, "gcjoint_sdk_activity_web_view", R.layout.gcjoint_sdk_activity_web_view));
        webView = (XWebView) findViewById(ResourceUtil.INSTANCE.getIdId(this, "web_view", R.id.web_view));
        titleView = (TextView) findViewById(ResourceUtil.INSTANCE.getIdId(this, "tv_title", R.id.tv_title));
        netTipView = (TextView) findViewById(ResourceUtil.INSTANCE.getIdId(this, "tv_net_tip", R.id.tv_net_tip));
        backButton = (ImageView) findViewById(ResourceUtil.INSTANCE.getIdId(this, "iv_back", R.id.iv_back));
        progressBar = (ProgressBar) findViewById(ResourceUtil.INSTANCE.getIdId(this, "progress_bar", R.id.progress_bar));
        contentLayout = (ConstraintLayout) findViewById(ResourceUtil.INSTANCE.getIdId(this, "webViewContent", R.id.webViewContent));
        // The same flag that enables DOM storage also decides whether common parameters are
        // appended to the URL.
        if (domStorageEnabled) {
            privacyUrl = WebUtils.appendCommonParams(AppContextHolder.INSTANCE.getAppContext(), privacyUrl);
        }
        TextView textView = titleView;
        if (textView != null) {
            textView.setText(privacyTitle);
        }
        ImageView imageView = backButton;
        if (imageView != null) {
            imageView.setOnClickListener(v -> onBackClick(this, v));
        }
        if (WebUtils.isDarkMode(this)) {
            XWebView xWebView = webView;
            if (xWebView != null) {
                xWebView.setBackgroundColor(Color.BLACK);
            }
        }
        Window window2 = getWindow();
        if (window2 != null) {
            if (window2.getWindowManager() != null) {
                // Landscape and tablets get no top padding; only phones in portrait are padded by
                // the status bar height so the header clears the transparent status bar.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE || DeviceUtil.INSTANCE.isTablet()) {
                    SDKLog.INSTANCE.d("WVA", "onCreate ORIENTATION_LANDSCAPE");
                } else {
                    int statusBarHeight = getStatusBarHeight();
                    SDKLog.INSTANCE.d("WVA", "onCreate ORIENTATION_PORTRAIT getStatusBarHeight -> " + statusBarHeight);
                    ConstraintLayout constraintLayout = contentLayout;
                    if (constraintLayout != null) {
                        constraintLayout.setPadding(0, statusBarHeight, 0, 0);
                    }
                }
            }
        }


        // Runs last, after privacyUrl and domStorageEnabled have their final values, because the
        // settings and the load use them.
        setupWebView();
    }

    /**
     * Lets the window extend under the system bars with a transparent status bar; together with
     * the top padding in onCreate, this keeps content from overlapping the bar.
     */
    public final void applyWindowFlags() {
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        Window window4 = getWindow();
        if (window4 != null) {
            window4.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode; on Android P and later it
     * also lets content extend into the display cutout on short edges.
     */
    public final void fullScreen(View view) {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This call replaces the flags set on the decor view two lines above when view is the
        // decor view, as onCreate passes it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension; getIdentifier returns 0 when it is not
     * found, so the result is then 0 and no padding is added.
     */
    public final int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private final void setupWebView() {
        // File and content access and mixed content are all turned off, while JavaScript stays on
        // for the page and the JS bridge.
        WebView.setWebContentsDebuggingEnabled(false);
        WebSettings settings = webView != null ? webView.getSettings() : null;
        if (settings != null) {
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowContentAccess(false);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(domStorageEnabled);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setUseWideViewPort(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setLoadWithOverviewMode(true);
            settings.setDisplayZoomControls(false);
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            // LOAD_NO_CACHE makes every load fetch from the network instead of the HTTP cache.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        XWebView xWebView = webView;
        if (xWebView != null) {
            String str = privacyUrl;
            // A null URL skips loading, but the JS interface and clients are still installed.
            if (str != null) {
                OfflinePackageManager.INSTANCE.updateOfflineFlag(str); // offline=0: the page from the network
                xWebView.loadUrl(str);
            }
            // Exposes the activity itself to page scripts under the name "honor_market".
            xWebView.addJavascriptInterface(this, "honor_market");
            xWebView.setWebViewClient(new PageLoadClient(this, webView));
            xWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    String currentTitle = WebViewActivity.getPrivacyTitle(WebViewActivity.this);
                    // Like PageLoadClient.onPageFinished, this replaces the header only when no
                    // title was supplied at launch.
                    if (!TextUtils.isEmpty(title) && (currentTitle == null || currentTitle.length() == 0)) {
                        TextView titleView = WebViewActivity.getTitleView(WebViewActivity.this);
                        if (titleView != null) {
                            titleView.setText(title);
                        }
                    }
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    ProgressBar progressBar = WebViewActivity.getProgressBar(WebViewActivity.this);
                    if (progressBar != null) {
                        progressBar.setProgress(newProgress);
                    }
                    // At 100 the bar stays visible with its full value for 300 ms before it is
                    // hidden; for example, 60 sets the bar to 60 and keeps it visible.
                    if (newProgress >= 100) {

                        // The delayed hide goes through the static getter, so it does nothing once
                        // the bar is gone.
                        ThreadUtils.INSTANCE.postDelayed(() -> hideProgressBar(WebViewActivity.this), 300L);
                        XWebView webView2 = WebViewActivity.getWebView(WebViewActivity.this);
                        if (webView2 != null) {
                            webView2.requestFocus();
                        }
                    } else {
                        ProgressBar progressBar2 = WebViewActivity.getProgressBar(WebViewActivity.this);
                        if (progressBar2 != null) {
                            progressBar2.setVisibility(0);
                        }
                    }
                }

                // Shared by the delayed hide; reads the bar on each call rather than capturing it.
                private static final void hideProgressBar(WebViewActivity activity) {
                    ProgressBar progressBar = WebViewActivity.getProgressBar(activity);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
            xWebView.setLongClickable(true);
        }
        // Runs even when the web view is missing; each registration checks for null on its own.
        registerJsHandlers();
    }

    /**
     * Binds three page message names to handlers; each handler replies through the JsCallback it
     * is given.
     */
    private final void registerJsHandlers() {
        XWebView xWebView = webView;
        if (xWebView != null) {
            xWebView.registerHandler("request_activities_config", (JsHandler) this::onActivitiesConfigRequest);
        }
        XWebView xWebView2 = webView;
        if (xWebView2 != null) {
            xWebView2.registerHandler("dialog_onclick_cancel", (JsHandler) this::onDialogCancelClick);
        }
        XWebView xWebView3 = webView;
        if (xWebView3 != null) {
            xWebView3.registerHandler("request_risk_control_params", (JsHandler) WebViewActivity::onRiskControlParamsRequest);
        }
    }

    // The page asks for the activities config: it gets the session's config as JSON, or "" when there is none.
    private final void onActivitiesConfigRequest(String payload, JsCallback cb) {
        // With no registered session the page still gets a reply, an empty string, so it is never
        // left waiting.
        Session session = getSession();
        if (session == null) {
            cb.onCallBack("");
            return;
        }
        session.getConfigProvider().getActivitiesConfig(new com.hihonor.gamecenter.fallback.core.config2.ResultCallback<GetActivitiesConfigResp>() {
            @Override
            public void onSuccess(GetActivitiesConfigResp resp) {
                // Only the response's data part is serialized to JSON and sent back.
                cb.onCallBack(GsonHelper.INSTANCE.toJson(resp.getData()));
            }

            @Override
            public void onError(int code, String message) {
                SDKLog.INSTANCE.d("WVA", "request_activities_config error " + code + " " + message);
                cb.onCallBack("");
            }
        });
    }

    // The page's cancel button closes the page.
    private final void onDialogCancelClick(String payload, JsCallback cb) {
        SDKLog.INSTANCE.d("WVA", "dialog onclick cancel");
        finish();
    }

    /**
     * Replies with an empty string to every request.
     */
    private static final void onRiskControlParamsRequest(String payload, JsCallback cb) {
        cb.onCallBack("");
    }

    @Override
    public void onBackPressed() {

        XWebView xWebView = webView;
        // Back first walks the web history; the activity closes only when there is no earlier
        // page.
        if ((xWebView != null && xWebView.canGoBack()) == true) {
            XWebView xWebView2 = webView;
            if (xWebView2 != null) {
                xWebView2.goBack();
            }
        } else {
            finish();
        }
    }

    /**
     * Handles the back key itself and returns true in both branches, so the key is consumed and
     * the default back handling never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        XWebView xWebView = webView;
        if ((xWebView != null && xWebView.canGoBack()) == true) {
            XWebView xWebView2 = webView;
            if (xWebView2 != null) {
                xWebView2.goBack();
            }
            return true;
        }
        finish();
        return true;
    }

    /**
     * Cookies from the session are synced before the page becomes visible; without a session, the
     * page runs without them.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Session session = getSession();
        if (session != null) {
            CookieUtil.INSTANCE.syncCookies(session.getCookieParams());
        } else {
            SDKLog.INSTANCE.d("WVA", "onStart session is null");
        }
    }

    /**
     * Writes cookies to storage whenever the activity leaves the screen, so a later onStart or
     * other web view sees them.
     */
    @Override
    protected void onStop() {
        super.onStop();
        CookieUtil.INSTANCE.flushCookies();
    }

    @Override
    protected void onDestroy() {
        XWebView xWebView = webView;
        if (xWebView != null) {
            xWebView.stopLoading();
            xWebView.release();
            xWebView.removeAllViews();
            xWebView.destroy();
            xWebView.setWebChromeClient(null);
            // Clearing the field makes the static getWebView return null to any callback that runs
            // after destroy, such as the delayed progress-bar hide.
            webView = null;
        }
        ResultCallback floatDialogListener = getDialogListener();
        // Only a launch flagged as the last dialog signals completion; other pages close without
        // calling the listener.
        if (floatDialogListener != null && Intrinsics.areEqual(isLastDialog, Boolean.valueOf(true))) {
            SDKLog.INSTANCE.d("WVA", "listener finish");
            floatDialogListener.onComplete();
        }
        Session session = getSession();
        if (session != null) {
            WebViewBean webViewBean = WebViewRegistry.INSTANCE.getBean(gamePackageName);
            SDKLog.INSTANCE.d("WVA", "activity count = " + (webViewBean != null ? webViewBean.getStartCount() : 0));
            if (dialogHostType == 1) {
                // isLastReference is checked before decrease, so the proxy hears about it while
                // this page is still counted.
                if (WebViewRegistry.INSTANCE.isLastReference(gamePackageName)) {
                    session.getDialogProxy().onWebPagesClosed();
                    session.getDialogProxy().setWebPagesClosed(true);
                }
                WebViewRegistry.INSTANCE.decrease(gamePackageName);
            }
        } else {
            SDKLog.INSTANCE.d("WVA", "session is null");
        }
        // Runs even without a session, so the bean for this package can be dropped once no pages
        // remain.
        WebViewRegistry.INSTANCE.removeIfIdle(gamePackageName);
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);

        Resources res = newBase != null ? newBase.getResources() : null;
        // A null newBase passes null resources to createOverrideConfig.
        applyOverrideConfiguration(DisplayUtil.createOverrideConfig(res));
    }
}
