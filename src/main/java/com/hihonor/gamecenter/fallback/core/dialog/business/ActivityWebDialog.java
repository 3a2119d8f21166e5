/*
 * Shows a full-screen, non-cancelable dialog that loads an activity web page into an XWebView.
 * Before loading, it appends the shield label, the checkbox state and the current theme to the
 * page URL. The page calls back through named JS bridge handlers to close the dialog, toggle the
 * checkbox, open a browser, forward report events, and ask for caller, theme and device
 * information. Each close path (close button, page cancel, back key, load timeout) calls dismiss
 * and then reportAction. reportAction reports the click and, when the box is checked and shielding
 * is on, saves a record. Session cookies are synced in onStart and cleared in onStop.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.hihonor.gamecenter.fallback.core.base.animation.XWebView;
import com.hihonor.gamecenter.fallback.core.bean.H5ReportBean;
import com.hihonor.gamecenter.fallback.core.bean.UnionActivities;
import com.hihonor.gamecenter.fallback.core.bean.unionActivity.ActivitiesJsDataBean;
import com.hihonor.gamecenter.fallback.core.bean.unionActivity.ActivitiesJsOpenBrowserDataBean;
import com.hihonor.gamecenter.fallback.core.dialog.CallbackDialog;
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.BaseDialog;
import com.hihonor.gamecenter.fallback.core.dialog.callback.ResultCallback;
import com.hihonor.gamecenter.fallback.core.jsbridge.BridgeHandler;
import com.hihonor.gamecenter.fallback.core.jsbridge.JsCallback;
import com.hihonor.gamecenter.fallback.core.offline.OfflinePackageManager;
import com.hihonor.gamecenter.fallback.core.db.UnionRecordSaver;
import com.hihonor.gamecenter.fallback.core.report.ReportManager;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.DisplayUtil;
import com.google.gson.JsonParser;
import com.hihonor.gamecenter.fallback.core.utils.GsonHelper;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.utils.cookie.CookieUtil;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 活动调用的弹窗
 */
public final class ActivityWebDialog extends BaseDialog {
    /**
     * Holder whose only member returns TAG.
     */
    public static final Companion companion = new Companion();
    private static final String TAG = "AWebviewDialog";
    private boolean useCustomWidth;
    private XWebView webView;
    /**
     * Set true by the chrome client once progress reaches 80, or through setPageLoaded;
     * dismissOnTimeout closes the dialog only while this is still false.
     */
    private boolean pageLoaded;
    private final boolean useCustomAnimation;
    private Session session;
    /**
     * When true, dismiss calls floatDialogListener.onComplete, at most once because of the
     * dismissed guard.
     */
    private boolean notifyOnDismiss;
    private UnionActivities unionActivities;
    private ResultCallback floatDialogListener;
    /**
     * URL-encoded label sent as the showDays query parameter; stays empty when shieldLogic is 0 or
     * less.
     */
    private String shieldDays;
    /**
     * "0" when a shield label is offered, otherwise empty; sent as the checked query parameter.
     */
    private String shieldChecked;
    /**
     * Main-looper handler; dismiss removes dismissRunnable from it, so a pending timeout cannot
     * fire after the dialog has closed.
     */
    private Handler handler;
    /**
     * Answers device-info requests from the page and pushes configuration changes to it.
     */
    private H5DeviceInfoBridge jsBridge;
    /**
     * Display density read in the constructor; setupWebView compares the WebView scale against it
     * and derives the initial scale from it.
     */
    private float density;
    private ConstraintLayout constraintLayout;

    /**
     * Created once in the constructor, so the removeCallbacks call in dismiss refers to the same
     * instance that anyone holding it through getDismissRunnable can post.
     */
    private final Runnable dismissRunnable;
    /**
     * Keeps onComplete from being delivered twice when dismiss runs more than once.
     */
    private boolean dismissed;

    /**
     * Static accessors give code that only holds a dialog reference, such as the web view client
     * built in setupWebView, access to private state and actions.
     */
    public static final Session getSession(ActivityWebDialog dialog) {
        return dialog.session;
    }

    public static final String getLogTag() {
        return TAG;
    }

    /**
     * Delegates to openDeepLink, which logs and drops any exception.
     */
    public static final void launchDeepLink(ActivityWebDialog dialog, String url) {
        dialog.openDeepLink(url);
    }

    public static final void setPageLoaded(ActivityWebDialog dialog, boolean pageLoaded) {
        dialog.pageLoaded = pageLoaded;
    }

    public static final Handler getMainHandler(ActivityWebDialog dialog) {
        return dialog.handler;
    }

    /**
     * Goes through reportAction, so a shield record may be saved in addition to the click report.
     */
    public static final void sendReportAction(ActivityWebDialog dialog, String event) {
        dialog.reportAction(event);
    }

    public static final Runnable getDismissRunnable(ActivityWebDialog dialog) {
        return dialog.dismissRunnable;
    }

    @Override
    protected boolean getUseCustomWidth() {
        return this.useCustomWidth;
    }

    @Override
    protected void setUseCustomWidth(boolean z) {
        this.useCustomWidth = z;
    }

    /**
     * 是否使用自定义动画
     */
    @Override
    public boolean getUseCustomAnimation() {
        return this.useCustomAnimation;
    }

    /**
     * Stores the arguments, makes the window background transparent and turns off cancel on
     * outside touch and by the default cancel path. The overridden onBackPressed still closes the
     * dialog, with a report.
     */
    public ActivityWebDialog(Context context, Session mSession, boolean autoDismiss, UnionActivities mUnionActivity, ResultCallback mOnFloatDialogListener) {
        super(context);
        this.useCustomWidth = true;
        this.useCustomAnimation = true;
        this.handler = new Handler(Looper.getMainLooper());
        this.jsBridge = new H5DeviceInfoBridge();
        this.session = mSession;
        this.notifyOnDismiss = autoDismiss;
        this.unionActivities = mUnionActivity;
        this.floatDialogListener = mOnFloatDialogListener;
        // Stays empty until bindActivities picks a shield label from shieldLogic.
        this.shieldDays = "";
        this.shieldChecked = "";

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(context.getResources().getDrawable(ResourceUtil.INSTANCE.getColorId(context, "game_sdk_transparent", R.color.game_sdk_transparent)));
        }

        setCanceledOnTouchOutside(false);
        //保存density
        density = context.getResources().getDisplayMetrics().density;
        SDKLog.INSTANCE.d(TAG, "init density=" + density + " ");
        setCancelable(false);
        // The lambda captures this dialog; the check of pageLoaded happens when the runnable runs,
        // not when it is created.
        this.dismissRunnable = () -> dismissOnTimeout(this);
    }

    /**
     * Applies window flags first: translucent status and, on API 28 and above, layout into
     * short-edge display cutouts. The content is inflated only after these settings are in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // lp stays null when there is no window, and then the setAttributes step is skipped as
            // well.
            WindowManager.LayoutParams lp = null;
            Window win = getWindow();
            if (win != null) {
                lp = win.getAttributes();
            }
            if (lp != null) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            Window saveWin = getWindow();
            if (saveWin != null) {
                saveWin.setAttributes(lp);
            }
            Window saveWin2 = getWindow();
            if (saveWin2 != null) {
                saveWin2.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            }
        }
        bindActivities(unionActivities);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cookies from the session are pushed before the page makes requests. onStop clears them,
        // so a dialog that is restarted syncs them again.
        CookieUtil.INSTANCE.syncCookies(session.getCookieParams());
    }

    @Override
    protected void onStop() {
        super.onStop();
        CookieUtil.INSTANCE.clearCookies();
    }

    /**
     * Inflates the layout and stretches the decor view and window to match parent (-1) in both
     * directions. It then configures the web view and loads the built URL. The show report is sent
     * even when the web view id is not found.
     */
    private final void bindActivities(UnionActivities unionActivities) {
        LayoutInflater from = LayoutInflater.from(getContext());
        ResourceUtil resourceUtil = ResourceUtil.INSTANCE;
        Context context = getContext();
        setContentView(from.inflate(resourceUtil.getLayoutId(context, "gcjoint_sdk_dialog_activities_web", R.layout.gcjoint_sdk_dialog_activities_web), null));
        Window window = getWindow();
        View decorView = window != null ? window.getDecorView() : null;
        if (decorView != null) {
            decorView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setLayout(-1, -1);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.addFlags(1024);
        }
        ResourceUtil resourceUtil2 = ResourceUtil.INSTANCE;
        Context context2 = getContext();
        this.webView = (XWebView) findViewById(resourceUtil2.getIdId(context2, "web_view", R.id.web_view));
        ResourceUtil resourceUtil3 = ResourceUtil.INSTANCE;
        Context context3 = getContext();
        this.constraintLayout = (ConstraintLayout) findViewById(resourceUtil3.getIdId(context3, "constraintlayout", R.id.constraintlayout));
        XWebView xWebView = this.webView;
        if (xWebView != null) {
            setupWebView(xWebView);
            // Example: shieldLogic 1 gives the single "hide today" string; shieldLogic 3 gives the
            // plural string formatted with 3; 0 or a negative value gives empty showDays and
            // checked.
            if (unionActivities.getShieldLogic() == 1) {
                Resources resources = getContext().getResources();
                ResourceUtil resourceUtil4 = ResourceUtil.INSTANCE;
                Context context4 = getContext();
                String encode = Uri.encode(resources.getText(resourceUtil4.getStringId(context4, "game_sdk_honor_sdk_activity_hide_today", R.string.game_sdk_honor_sdk_activity_hide_today)).toString());
                this.shieldDays = encode;
                this.shieldChecked = "0";
            } else if (unionActivities.getShieldLogic() > 1) {
                Resources resources2 = getContext().getResources();
                ResourceUtil resourceUtil5 = ResourceUtil.INSTANCE;
                Context context5 = getContext();
                // The shield count serves both as the quantity that selects the plural form and as
                // the format argument inside it.
                String encode2 = Uri.encode(resources2.getQuantityString(resourceUtil5.getPluralsId(context5, "game_sdk_honor_sdk_activity_hide_someday", R.plurals.game_sdk_honor_sdk_activity_hide_someday), unionActivities.getShieldLogic(), Integer.valueOf(unionActivities.getShieldLogic())));
                this.shieldDays = encode2;
                this.shieldChecked = "0";
            } else {
                this.shieldDays = "";
                this.shieldChecked = "";
            }
            // The web view's close control follows the same path as the page cancel and back key:
            // dismiss, then report "2".
            xWebView.addCloseListener(() -> onCloseClicked(this));
            boolean darkModeEnabled = LocaleDisplayUtils.INSTANCE.isDarkMode();
            // Any query the link already has is kept, and showDays, checked and themeMode are
            // appended after it.
            Uri.Builder buildUpon = Uri.parse(unionActivities.getLinkURL()).buildUpon();
            buildUpon.appendQueryParameter("showDays", this.shieldDays);
            buildUpon.appendQueryParameter("checked", this.shieldChecked);
            buildUpon.appendQueryParameter("themeMode", darkModeEnabled ? "dark" : "light");
            String uri = buildUpon.build().toString();
            OfflinePackageManager.INSTANCE.updateOfflineFlag(uri); // offline=0: the page from the network
            xWebView.loadUrl(uri);

        }
        // A null id or null content type is sent as an empty string so the show report always gets
        // two strings.
        ReportManager reportManager = this.session.getReportManager();
        String id = unionActivities.getId();
        if (id == null) {
            id = "";
        }
        Integer contentType = unionActivities.getContentType();
        String num = "";
        if (contentType != null) {
            String num2 = contentType.toString();
            if (num2 != null) {
                num = num2;
            }
        }
        reportManager.reportActivityShow(id, num);
    }

    /**
     * Runs from dismissRunnable. If the page has already been marked loaded it does nothing;
     * otherwise it closes the dialog and reports "11".
     */
    private static final void dismissOnTimeout(ActivityWebDialog activityWebDialog) {
        if (!activityWebDialog.pageLoaded) {
            SDKLog.INSTANCE.i(TAG, "dismiss");
            activityWebDialog.dismiss();
            activityWebDialog.reportAction("11");
        }
    }

    /**
     * Dismiss comes before the report, so the dialog is closed even if reporting or saving is
     * slow.
     */
    private static final void onCloseClicked(ActivityWebDialog activityWebDialog) {
        SDKLog.INSTANCE.d("dialog-cancel", "it.addCloseListener");
        activityWebDialog.dismiss();
        activityWebDialog.reportAction("2");
    }

    /**
     * 拉起控件
     *
     * @param url 跳转的deepLink
     */
    private final void openDeepLink(String url) {
        // Builds an ACTION_VIEW intent for the URL and starts it through the session's API
        // manager. NEW_TASK allows starting from a context that is not an activity. Any exception
        // from parsing or starting is logged and ignored.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            session.getApiManager().intentStartActivity(intent);
        } catch (Exception e) {
            SDKLog.INSTANCE.e(TAG, "deeplink Exception: " + e.getMessage());
        }
    }

    /**
     * When the WebView scale exceeds density, or the screen is large, the wide viewport is
     * disabled and the initial scale is set to density as a percentage. For example, density 2.75
     * gives an initial scale of 275. Each call creates a new LongRef that is shared only with the
     * DialogWebViewClient created here.
     */
    private final void setupWebView(XWebView xWebView) {
        kotlin.jvm.internal.Ref.LongRef stateRef = new kotlin.jvm.internal.Ref.LongRef();
        SDKLog.INSTANCE.d(TAG, "WebView scale=" + xWebView.getScale());
        if (xWebView.getScale() > density || DisplayUtil.isLargeScreen()) {
            xWebView.getSettings().setUseWideViewPort(false);
            xWebView.setInitialScale((int) (density * 100));
        }
        // A transparent WebView lets the dialog's transparent window background show around the
        // page content.
        xWebView.setBackgroundColor(0);
        xWebView.setLongClickable(true);
        // consumeLongClick returns true, which consumes the long press so the WebView's default
        // long-press handling does not run.
        xWebView.setOnLongClickListener(ActivityWebDialog::consumeLongClick);
        xWebView.setWebViewClient(new DialogWebViewClient(xWebView, this, stateRef));
        xWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);

                SDKLog.INSTANCE.d(ActivityWebDialog.TAG, "newProgress: " + i);
                // Any progress of 80 or more counts as loaded, so the timeout is cancelled in
                // effect before the page fully finishes.
                if (i >= 80) {
                    ActivityWebDialog.this.pageLoaded = true;
                }
            }
        });
        // Each name is the string the page sends through the bridge; the handlers get the dialog
        // through the lambda so they can stay static.
        xWebView.registerHandler("call_h5_to_native", (data, function) -> onCallH5ToNative(this, data, function));
        xWebView.registerHandler("GCSDK_bridge_is_ready", (BridgeHandler) ActivityWebDialog::onBridgeReady);
        xWebView.registerHandler("dialog_onclick_cancel", (data, function) -> onCancelClicked(this, data, function));
        xWebView.registerHandler("dialog_onclick_checkbox", (data, function) -> onCheckboxClicked(this, data, function));
        xWebView.registerHandler("GCSDK_bridge_open_browser", (data, function) -> onOpenBrowser(this, data, function));
        xWebView.registerHandler("GCSDK_ObtainAppInformation", (data, function) -> onObtainAppInfo(this, data, function));
        xWebView.registerHandler("request_client_caller_info", (data, function) -> onRequestCallerInfo(this, data, function));
        xWebView.registerHandler("theme_mode_changed", (data, function) -> onThemeModeChanged(this, data, function));

    }

    private static final boolean consumeLongClick(View view) {
        return true;
    }

    private static final void onCallH5ToNative(ActivityWebDialog activityWebDialog, String str, JsCallback jsCallback) {
        SDKLog.INSTANCE.i(TAG, "call method");
        H5DeviceInfoBridge h5DeviceInfoBridge = activityWebDialog.jsBridge;
        h5DeviceInfoBridge.handleDeviceInfoRequest(str, jsCallback, activityWebDialog.getConfiguration());
    }

    /**
     * Replies with {"ready":"true"} and ignores the incoming data.
     */
    private static final void onBridgeReady(String str, JsCallback jsCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("ready", "true");
        jsCallback.onCallBack(GsonHelper.INSTANCE.toJson(hashMap));
    }

    /**
     * The page's cancel button behaves like the close button and back key; the payload and
     * callback are ignored and no reply is sent.
     */
    private static final void onCancelClicked(ActivityWebDialog activityWebDialog, String str, JsCallback jsCallback) {
        SDKLog.INSTANCE.d(TAG, "dialog onclick cancel");
        activityWebDialog.dismiss();
        activityWebDialog.reportAction("2");
    }

    /**
     * The payload is parsed only when its text contains "checked". A value of "0" clears the check
     * flag; "1" sets it and reports code "9"; any other value changes nothing. reportAction later
     * reads this flag to decide whether to save a shield record.
     */
    private static final void onCheckboxClicked(ActivityWebDialog activityWebDialog, String str, JsCallback jsCallback) {
        SDKLog.INSTANCE.i(TAG, "dialog_onclick_checkbox");
        if (str != null && kotlin.text.StringsKt.contains((CharSequence) str, (CharSequence) "checked", false)) {
            ActivitiesJsDataBean activitiesJsDataBean = GsonHelper.INSTANCE.fromJson(str, ActivitiesJsDataBean.class);
            if (activitiesJsDataBean != null) {
                if ("0".equals(activitiesJsDataBean.getChecked())) {
                    activityWebDialog.unionActivities.setCheck(false);
                } else if ("1".equals(activitiesJsDataBean.getChecked())) {
                    activityWebDialog.unionActivities.setCheck(true);
                    ReportManager reportManager = activityWebDialog.session.getReportManager();
                    String id = activityWebDialog.unionActivities.getId();
                    reportManager.reportActivityClick("9", id != null ? id : "", "2");
                }
            }
        }
    }

    private static final void onOpenBrowser(ActivityWebDialog activityWebDialog, String str, JsCallback jsCallback) {
        SDKLog.INSTANCE.i(TAG, "GCSDK_bridge_open_browser");
        SDKLog.INSTANCE.d("dialog-js-bridge", "open browser");
        // Payloads that lack the text "url", or whose url field is missing or empty, do nothing
        // and get no reply.
        if (str != null && kotlin.text.StringsKt.contains((CharSequence) str, (CharSequence) "url", false)) {
            ActivitiesJsOpenBrowserDataBean activitiesJsOpenBrowserDataBean = GsonHelper.INSTANCE.fromJson(str, ActivitiesJsOpenBrowserDataBean.class);
            String str2 = null;
            if (activitiesJsOpenBrowserDataBean != null) {
                if (!(activitiesJsOpenBrowserDataBean.getUrl() == null || activitiesJsOpenBrowserDataBean.getUrl().length() == 0)) {
                    str2 = activitiesJsOpenBrowserDataBean.getUrl();
                }
                if (str2 != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activitiesJsOpenBrowserDataBean.getUrl()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // only launch when some app can handle the link
                    if (intent.resolveActivity(activityWebDialog.getContext().getPackageManager()) != null) {
                        activityWebDialog.session.getApiManager().intentStartActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * The payload is read twice: as an H5ReportBean for the event id and flags, and as a raw
     * JsonObject whose entries become the report parameters. Arrays are kept as JSON text, and
     * other values go through getAsString. A nested object or a null value makes getAsString
     * throw, so that event is only logged. LinkedHashMap keeps the payload's key order.
     */
    private static final void onObtainAppInfo(ActivityWebDialog activityWebDialog, String str, JsCallback jsCallback) {
        if (str != null) {
            try {
                H5ReportBean h5ReportBean = GsonHelper.INSTANCE.fromJson(str, H5ReportBean.class);
                if (h5ReportBean != null) {
                    com.google.gson.JsonObject jsonObject = JsonParser.parseString(str).getAsJsonObject();
                    if (jsonObject != null) {
                        SDKLog.INSTANCE.d(TAG, "JS_HANDLE_NAME_OBTAIN_APP_INFO:" + jsonObject);
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        for (Object obj : jsonObject.entrySet()) {
                            Map.Entry entry = (Map.Entry) obj;
                            linkedHashMap.put((String) entry.getKey(), entry.getValue() instanceof com.google.gson.JsonArray ? ((com.google.gson.JsonElement) entry.getValue()).toString() : ((com.google.gson.JsonElement) entry.getValue()).getAsString());
                        }
                        activityWebDialog.session.getReportManager().reportWithParams(h5ReportBean.getEventId(), linkedHashMap, h5ReportBean.isMaintenance(), h5ReportBean.isTimely());
                    }
                }
            } catch (Exception e) {
                SDKLog log = SDKLog.INSTANCE;
                String tag = TAG;
                String message = e.getMessage();
                log.e(tag, message != null ? message : "");
            }
        }
    }

    /**
     * Replies with the host app's package name and a fixed load type string; failures are logged
     * and no reply is sent.
     */
    private static final void onRequestCallerInfo(ActivityWebDialog activityWebDialog, String str, JsCallback jsCallback) {
        try {
            HashMap hashMap = new HashMap();
            String packageName = activityWebDialog.getContext().getPackageName();
            hashMap.put("launch_package", packageName);
            hashMap.put("load_web_type", "com.hihonor.gamecenter.gcjointsdk");
            String json = GsonHelper.INSTANCE.toJson(hashMap);
            jsCallback.onCallBack(json);
            SDKLog.INSTANCE.d(TAG, "request_client_caller_info: " + json);
        } catch (Exception e) {
            SDKLog.INSTANCE.e(TAG, "request_client_caller_info exception:" + e);
        }
    }

    /**
     * Replies with the current theme, checked at call time, and a fixed versionCode string. The
     * themeMode query parameter only captures the theme at load time.
     */
    private static final void onThemeModeChanged(ActivityWebDialog activityWebDialog, String str, JsCallback jsCallback) {
        try {
            HashMap hashMap = new HashMap();
            if (LocaleDisplayUtils.INSTANCE.isDarkMode()) {
                hashMap.put("themeMode", "dark");
            } else {
                hashMap.put("themeMode", "light");
            }
            hashMap.put("versionCode", "80015301");
            String json = GsonHelper.INSTANCE.toJson(hashMap);
            jsCallback.onCallBack(json);
            SDKLog.INSTANCE.d(TAG, "theme_mode_changed: " + json);
        } catch (Exception e) {
            SDKLog.INSTANCE.e(TAG, "theme_mode_changed exception:" + e);
        }
    }

    /**
     * Setting the dialog non-cancelable stops only the default cancel; this override still closes
     * the dialog and reports "2".
     */
    @Override
    public void onBackPressed() {
        SDKLog.INSTANCE.i(TAG, "onBackPressed");
        dismiss();
        reportAction("2");
    }

    /**
     * Reports the event code with the activity id, using an empty string when the id is null. The
     * shield record is saved only when the user checked the box and shieldLogic is above 0. For
     * example, a dialog with shieldLogic 0 never saves, even if the page reports "1".
     */
    private final void reportAction(String event) {
        ReportManager reportManager = this.session.getReportManager();
        String id = this.unionActivities.getId();
        if (id == null) {
            id = "";
        }
        reportManager.reportActivityClick(event, id, "2");
        if (this.unionActivities.isCheck() && this.unionActivities.getShieldLogic() > 0) {
            UnionRecordSaver unionRecordSaver = new UnionRecordSaver();

            unionRecordSaver.saveActivity(this.unionActivities, this.session);
        }
    }

    /**
     * The window is unfocusable while super.show runs and immersive mode is applied to the decor
     * view. Focus is re-enabled only afterwards, so the immersive settings are in place before the
     * window can take focus.
     */
    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        super.show();
        Window window2 = getWindow();
        LocaleDisplayUtils.INSTANCE.setImmersiveMode(window2 != null ? window2.getDecorView() : null);
        Window window3 = getWindow();
        if (window3 != null) {
            window3.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            //启用焦点
        }
    }

    /**
     * Removing dismissRunnable stops a pending timeout from closing the dialog again and reporting
     * "11" after another close path has already run.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        handler.removeCallbacks(this.dismissRunnable);
        SDKLog.INSTANCE.i(TAG, "activity web dialog dismiss -> " + this.notifyOnDismiss);
        if (this.notifyOnDismiss && !this.dismissed) {
            this.dismissed = true;
            this.floatDialogListener.onComplete();
        }
    }

    /**
     * Forwards the current configuration to the page under "native_screen_orientation_change";
     * nothing is sent if the web view was not found.
     */
    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        XWebView xWebView = this.webView;
        if (xWebView != null) {
            jsBridge.sendNativeToH5(xWebView, "native_screen_orientation_change", getConfiguration());
        }
    }

    /**
     * Holds the constructor arguments until the DialogTask asks for the dialog.
     */
    public static final class ActivityWebDialogBuilder extends DialogTask<ActivityWebDialog> {
        private boolean autoDismissEnabled;
        private UnionActivities unionActivities;
        private ResultCallback floatDialogListener;

        public ActivityWebDialogBuilder(Session session, boolean autoDismiss, UnionActivities mUnionActivity, ResultCallback mOnFloatDialogListener) {
            super(session, 0, null, 4, null);

            this.autoDismissEnabled = autoDismiss;
            this.unionActivities = mUnionActivity;
            this.floatDialogListener = mOnFloatDialogListener;
        }

        @Override
        public ActivityWebDialog createDialog() {
            Context context2 = getContext();
            // Fails fast with a NullPointerException when the task has no context, instead of
            // building a dialog on a null context.
            Objects.requireNonNull(context2);
            return new ActivityWebDialog(context2, getSession(), this.autoDismissEnabled, this.unionActivities, this.floatDialogListener);
        }
    }

    public final static class Companion {
        private Companion() {
        }

        public final String getTAG() {
            return TAG;
        }
    }
}
