/*
 * Holds all per-client state for one SDK caller, identified by package name, calling UID and
 * calling PID, which are also the only fields that equals and hashCode compare. The constructor
 * opens an FsConnection and wraps it in an ApiManager. It also builds the helper controllers, each
 * given this session, registers three broadcast receivers and links a death recipient to the
 * remote binder. Requests added through addRequest keep a 20-minute watchdog armed on the main
 * thread; when it fires, or when the remote binder dies, finishSession stops the dialog queues and
 * doRelease undoes the registrations. Once the request set is empty, scheduleUnbind disconnects
 * the connection after 500 ms, and most other members are plain getters and setters over login,
 * real-name, profile and configuration values.
 */
package com.hihonor.gamecenter.fallback.core.session;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.gamecenter.fallback.core.ApiManager;
import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.activity.WebViewRegistry;
import com.hihonor.gamecenter.fallback.core.agreement.AgreementManager;
import com.hihonor.gamecenter.fallback.core.agreement.CompletionCallback;
import com.hihonor.gamecenter.fallback.core.bean.ToastShowBean;
import com.hihonor.gamecenter.fallback.core.bean.exit.ExitDataBean;
import com.hihonor.gamecenter.fallback.core.config2.ConfigModule;
import com.hihonor.gamecenter.fallback.core.config2.ConfigProvider;
import com.hihonor.gamecenter.fallback.core.connection.ConnectionCallback;
import com.hihonor.gamecenter.fallback.core.connection.FsConnection;
import com.hihonor.gamecenter.fallback.core.dialog.DialogTaskQueue;
import com.hihonor.gamecenter.fallback.core.exit.ExitDialogController;
import com.hihonor.gamecenter.fallback.core.api.UserApiClient;
import com.hihonor.gamecenter.fallback.core.init.InitController;
import com.hihonor.gamecenter.fallback.core.init.flow.NetworkIntercept;
import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.login.AccountReceiver;
import com.hihonor.gamecenter.fallback.core.shn107.DialogProxy;
import com.hihonor.gamecenter.fallback.core.report.ReportManager;
import com.hihonor.gamecenter.fallback.core.update.CpSelfUpdater;
import com.hihonor.gamecenter.fallback.core.update.UpdateClient;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 会话核心类，每个调用方（包名、UID、PID）对应一个 Session。
 *
 * <p>职责：管 SDK 生命周期（unbind）、Watchdog 超时、ApiManager 实例。
 */
public final class Session {

    /**
     * Companion declares only constructors, so this instance carries no state or behaviour of its
     * own.
     */
    public static final Companion companion = new Companion(null);
    private AccountReceiver accountReceiver;
    private String accountId;
    private final ApiManager apiManager;
    private String appId;
    private String appName;
    private String appVersion;
    private boolean bound;
    private String cacheKey;
    private String cacheValue;
    private boolean cleared;
    private ConfigModule configModule;
    private ConfigProvider configProvider;
    private boolean connected;
    private boolean closing;
    private CloseWindowReceiver closeReceiver;
    private String callerSource;
    /**
     * Together with packageName, these final values form the session's identity for equals and
     * hashCode, so they never change after construction.
     */
    private final int callingPid;
    private final int callingUid;
    private AgreementManager agreementManager;
    /**
     * Extra dialog queues kept alongside dialogQueue; clearDialogQueues stops each of them and
     * empties the list, while dialogQueue itself is swapped by recreateDialogQueue instead.
     */
    private final List<DialogTaskQueue> dialogQueues;
    /**
     * Linked to the remote binder in the constructor and set to null by doRelease, so a second
     * release only logs instead of unlinking again.
     */
    private IBinder.DeathRecipient deathRecipient;
    private int dialogType;
    private DialogProxy dialogProxy;
    private boolean released;
    private int resultCode;
    private boolean reported;

    private String mark;
    private String deviceId;
    private boolean dirty;
    private boolean enabled;
    private ExitDataBean exitData;
    private boolean exitCheck;
    private String extraA;
    private String extraB;
    private String udid;
    private int retryTimes;
    private boolean hasAgreement;
    private String extraC;
    /**
     * Created once in the constructor and shared with ApiManager; tryUnbind disconnects it and the
     * watchdog path flushes it before finishing the session.
     */
    private final FsConnection fsConnection;
    private String fallbackCode;
    private String fallbackLabel;
    private String fallbackKey;
    private ReportManager reportManager;
    private String honorId;
    private InitController initController;
    /**
     * Main dialog queue; stopped queues are replaced by a new instance through
     * recreateDialogQueue, so a reference saved earlier may point to a stopped queue rather than
     * the current one.
     */
    private DialogTaskQueue dialogQueue;
    private String token;
    private boolean logged;
    private List<Interceptor> interceptors;
    private long lastActiveTime;
    private long loginTime;
    private boolean loggedIn;
    private String overrideCode;
    private String overrideLabel;
    private String overrideKey;
    private boolean pending;
    private final String packageName;
    private String pendingTag;
    private boolean signed;
    private boolean signedUdid;
    private long createdTime;
    private UserApiClient userApiClient;
    private boolean userClickInit;
    private String sourceType;
    private boolean upgrading;
    private UpdateClient updateClient;
    private CpSelfUpdater cpSelfUpdater;
    /**
     * Null unless registerNetworkReceiver has run and unregisterNetworkReceiver has not; the
     * unregister method relies on this null check to be a no-op on repeat calls.
     */
    private NetworkIntercept.NetworkReceiver networkReceiver;
    private HashMap<String, String> extraParams;
    /**
     * Volatile so a write from one thread is seen by reads on other threads without locking; the
     * constructor starts it at 1.
     */
    private volatile int loginStage;
    /**
     * Outstanding requests; a non-empty set keeps the watchdog armed and makes scheduleUnbind do
     * nothing. As a HashSet it stores an equal Request once, so adding it twice and removing it
     * once leaves the set empty.
     */
    private final HashSet<Request> requests;
    /**
     * Both runnables are created once and reused, so removeCallbacks can cancel an earlier post by
     * identity before the next one is posted.
     */
    private final Runnable unbindRunnable;
    private final Runnable watchdogRunnable;
    /**
     * Bound to the main looper, so the unbind and watchdog runnables always run on the main thread
     * whatever thread calls scheduleUnbind or addRequest.
     */
    private final Handler mainHandler;
    private final ExitDialogController exitController;

    private boolean ready;
    private boolean validFlag;
    private String flowTag;
    private int retryCount;
    private String sessionKey;
    private int timeoutSeconds;
    private ToastShowBean toastBean;
    /**
     * Public, yet getResultCallback throws if it is still unset, so it must be assigned before any
     * code reads it through the getter.
     */
    public CompletionCallback resultCallback;
    private String openId;
    private String unionId;
    private String country;
    private boolean adult;
    private boolean hasRealName;
    private int mode;
    private int realNameAuthMode;
    private boolean mode2IsRealName;
    private int realNameStatus;
    private long remainSeconds;
    private long remainSeStartTime;
    private String profileDisplayName;
    private String profileHeadPicture;
    private boolean needProfile;
    private String hostVersionCode;
    private boolean child;
    private boolean enableLog;
    private String sanBoxToken;
    private HashMap<String, String> cookieParams;
    private String trackInfo;
    private String sessionId;
    private String sdkVersionName;
    private String sdkVersionCode;
    private String clientPackageName;
    private String clientVersionName;
    private String clientVersionCode;
    private String activityWindowMode;
    private String extendedData;
    private boolean welcomeHasFinished;
    private boolean firstInit;
    private boolean hasNotifyFinished;
    private boolean gameUpdateCanceled;
    private boolean canRetryInit;
    private boolean misarelSdkSwitch;
    private String realAuthHelperUrl;
    private String gameCenterDownloadUrl;
    private int frequencyLimit;
    private int loginState;
    private int loginDataState;
    private int loginResult;
    private int step;
    private boolean cancelled;
    private boolean loginPending;
    private boolean accountPrompting;
    private boolean agreeClicked;
    private boolean agreementPending;
    private boolean updateAgreed;
    private boolean updateFinished;
    private boolean updateSkipped;
    private boolean accountFirstLogin;
    private boolean cpuRequired;
    private String cpuInfo;
    private boolean initDone;
    private String signToken;
    private boolean silentMode;
    private boolean alreadyRequestMms;
    private long accountDuration;
    private String realName;
    private String idCard;
    private boolean downloading;
    private boolean async;

    /**
     * Both parameter checks throw before any state is built, so a null package name or caller
     * never yields a partly built session. Defaults come first, then the connection is started,
     * then the helper objects are created with this session, receivers registered and the death
     * link made.
     */
    public Session(String packageName, int callingUid, int callingPid, Caller clientCaller) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(clientCaller, "clientCaller");
        this.packageName = packageName;
        this.callingUid = callingUid;
        this.callingPid = callingPid;

        this.requests = new HashSet<>();
        // Only onSuccess acts: it releases the session through the static release bridge. The two
        // failure callbacks just null-check their argument, and onConnected does nothing.
        this.fsConnection = new FsConnection((ConnectionCallback) new ConnectionCallback() {
            @Override
            public void onSuccess() {
                Session.release(Session.this);
            }

            @Override
            public void onFailure(ApiException apiException) {
                Intrinsics.checkNotNullParameter(apiException, "apiException");
            }

            @Override
            public void onConnected() {
            }

            @Override
            public void onConnectionFailed(ApiException apiException) {
                Intrinsics.checkNotNullParameter(apiException, "apiException");
            }
        }, clientCaller);
        // ApiManager gets the same FsConnection instance, so calls made through it use the
        // connection started below.
        this.apiManager = new ApiManager(this.fsConnection);
        this.dialogQueue = new DialogTaskQueue(this);
        this.dialogQueues = new ArrayList();
        this.exitData = new ExitDataBean();
        // String fields start as empty strings rather than null, so getters such as getToken or
        // getAppId return "" until set; mark, hostVersionCode and activityWindowMode start at "0"
        // instead.
        this.flowTag = "";
        this.sessionKey = "";
        this.interceptors = new ArrayList();
        this.enabled = true;
        this.udid = "";
        this.appId = "";
        this.token = "";
        this.honorId = "";
        this.deviceId = "";
        this.accountId = "";
        this.sourceType = "";
        this.resultCode = 1;
        this.timeoutSeconds = 600;
        this.callerSource = "";
        this.appVersion = "";
        this.appName = "";
        this.fallbackLabel = "";
        this.fallbackCode = "";
        this.fallbackKey = "";
        this.validFlag = true;
        this.overrideLabel = "";
        this.overrideCode = "";
        this.overrideKey = "";
        this.cacheKey = "";
        this.cacheValue = "";
        this.extraA = "";
        this.extraB = "";
        this.extraC = "";
        this.mark = "0";
        this.realName = "";
        this.idCard = "";
        this.openId = "";
        this.unionId = "";
        this.country = "";
        this.profileDisplayName = "";
        this.profileHeadPicture = "";
        this.hostVersionCode = "0";
        this.sanBoxToken = "";
        this.cookieParams = new HashMap<>();
        this.trackInfo = "";
        this.sessionId = "";
        this.sdkVersionName = "";
        this.sdkVersionCode = "";
        this.clientPackageName = "";
        this.clientVersionName = "";
        this.clientVersionCode = "";
        this.activityWindowMode = "0";
        this.extendedData = "";
        this.canRetryInit = true;
        this.realAuthHelperUrl = "";
        this.gameCenterDownloadUrl = "";
        this.frequencyLimit = 600;
        this.signToken = "";
        this.extraParams = new HashMap<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.loginStage = 1;
        this.exitController = new ExitDialogController();
        // The connection is started before the helpers are built and before the death link; if
        // getRemoteService still returns null below, no death link is made for this session.
        this.fsConnection.connect();
        this.configProvider = new ConfigProvider(this);
        this.configModule = new ConfigModule(this);
        this.initController = new InitController(this);
        this.agreementManager = new AgreementManager(this);
        this.dialogProxy = new DialogProxy(this);
        this.userApiClient = new UserApiClient(this);
        this.cpSelfUpdater = new CpSelfUpdater(this);
        this.updateClient = new UpdateClient(this);
        this.reportManager = new ReportManager(this);
        // Receivers are registered on the application context, so they stay registered until
        // doRelease unregisters them, independent of any activity's lifetime.
        registerCloseReceiver();
        registerAccountReceiver();
        // When the remote binder dies, onBinderDied runs and finishes the whole session.
        this.deathRecipient = new IBinder.DeathRecipient() {
            @Override
            public final void binderDied() {
                Session.onBinderDied(Session.this);
            }
        };
        Throwable failure = null;
        // linkToDeath throws RemoteException when the remote process is already gone; any
        // Throwable here is caught and logged at info level so construction still completes.
        try {
            IBinder.DeathRecipient receiver = this.deathRecipient;
            if (receiver != null) {
                Caller caller = this.fsConnection.getRemoteService();
                android.os.IBinder remoteBinder = caller != null ? caller.asBinder() : null;
                if (remoteBinder != null) {
                    remoteBinder.linkToDeath(receiver, 0);
                }
            }
        } catch (Throwable th) {
            failure = th;
        }
        if (failure != null) {
            SDKLog.INSTANCE.i("Session", failure.toString());
        }
        SDKLog.INSTANCE.d("Session", "isUserClickInit = " + this.userClickInit);
        // Tracking info is requested with this session before the unbind and watchdog runnables
        // below have been assigned.
        this.apiManager.getTrackingInfo(this);
        this.unbindRunnable = new Runnable() {
            @Override
            public final void run() {
                Session.tryUnbind(Session.this);
            }
        };
        this.watchdogRunnable = new Runnable() {
            @Override
            public final void run() {
                Session.onWatchdogTimeout(Session.this);
            }
        };
    }

    public final String getOpenId() {
        return this.openId;
    }

    /**
     * The setters in this block take any value, null included, unlike the later setters that check
     * their argument.
     */
    public final void setOpenId(String value) {
        this.openId = value;
    }

    public final String getUnionId() {
        return this.unionId;
    }

    public final void setUnionId(String value) {
        this.unionId = value;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String value) {
        this.country = value;
    }

    public final boolean isAdult() {
        return this.adult;
    }

    public final void setAdult(boolean value) {
        this.adult = value;
    }

    public final boolean hasRealName() {
        return this.hasRealName;
    }

    public final void setHasRealName(boolean value) {
        this.hasRealName = value;
    }

    public final int getMode() {
        return this.mode;
    }

    public final void setMode(int value) {
        this.mode = value;
    }

    public final int getRealNameAuthMode() {
        return this.realNameAuthMode;
    }

    public final void setRealNameAuthMode(int value) {
        this.realNameAuthMode = value;
    }

    public final boolean getMode2IsRealName() {
        return this.mode2IsRealName;
    }

    public final void setMode2IsRealName(boolean value) {
        this.mode2IsRealName = value;
    }

    public final int getRealNameStatus() {
        return this.realNameStatus;
    }

    public final void setRealNameStatus(int value) {
        this.realNameStatus = value;
    }

    public final long getRemainSeconds() {
        return this.remainSeconds;
    }

    public final void setRemainSeconds(long value) {
        this.remainSeconds = value;
    }

    public final long getRemainSeStartTime() {
        return this.remainSeStartTime;
    }

    public final void setRemainSeStartTime(long value) {
        this.remainSeStartTime = value;
    }

    public final String getProfileDisplayName() {
        return this.profileDisplayName;
    }

    public final void setProfileDisplayName(String value) {
        this.profileDisplayName = value;
    }

    public final String getProfileHeadPicture() {
        return this.profileHeadPicture;
    }

    public final void setProfileHeadPicture(String value) {
        this.profileHeadPicture = value;
    }

    public final boolean isNeedProfile() {
        return this.needProfile;
    }

    public final void setNeedProfile(boolean value) {
        this.needProfile = value;
    }

    public final String getHostVersionCode() {
        return this.hostVersionCode;
    }

    public final void setHostVersionCode(String value) {
        this.hostVersionCode = value;
    }

    public final boolean isChild() {
        return this.child;
    }

    public final void setChild(boolean value) {
        this.child = value;
    }

    public final void setEnableLog(boolean value) {
        this.enableLog = value;
    }

    public final String getSanBoxToken() {
        return this.sanBoxToken;
    }

    public final void setSanBoxToken(String value) {
        this.sanBoxToken = value;
    }

    public final HashMap<String, String> getCookieParams() {
        return this.cookieParams;
    }

    public final void setCookieParams(HashMap<String, String> value) {
        this.cookieParams = value;
    }

    public final String getTrackInfo() {
        return this.trackInfo;
    }

    public final void setTrackInfo(String value) {
        this.trackInfo = value;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final void setSessionId(String value) {
        this.sessionId = value;
    }

    public final String getSdkVersionName() {
        return this.sdkVersionName;
    }

    public final void setSdkVersionName(String value) {
        this.sdkVersionName = value;
    }

    public final String getSdkVersionCode() {
        return this.sdkVersionCode;
    }

    public final void setSdkVersionCode(String value) {
        this.sdkVersionCode = value;
    }

    public final String getClientPackageName() {
        return this.clientPackageName;
    }

    public final void setClientPackageName(String value) {
        this.clientPackageName = value;
    }

    public final String getClientVersionName() {
        return this.clientVersionName;
    }

    public final void setClientVersionName(String value) {
        this.clientVersionName = value;
    }

    public final String getClientVersionCode() {
        return this.clientVersionCode;
    }

    public final void setClientVersionCode(String value) {
        this.clientVersionCode = value;
    }

    public final void setActivityWindowMode(String value) {
        this.activityWindowMode = value;
    }

    public final void setExtendedData(String value) {
        this.extendedData = value;
    }

    public final boolean getWelcomeHasFinished() {
        return this.welcomeHasFinished;
    }

    public final void setWelcomeHasFinished(boolean value) {
        this.welcomeHasFinished = value;
    }

    public final boolean isFirstInit() {
        return this.firstInit;
    }

    public final void setFirstInit(boolean value) {
        this.firstInit = value;
    }

    public final boolean getHasNotifyFinished() {
        return this.hasNotifyFinished;
    }

    public final void setHasNotifyFinished(boolean value) {
        this.hasNotifyFinished = value;
    }

    public final boolean isGameUpdateCanceled() {
        return this.gameUpdateCanceled;
    }

    public final void setGameUpdateCanceled(boolean value) {
        this.gameUpdateCanceled = value;
    }

    public final boolean canRetryInit() {
        return this.canRetryInit;
    }

    public final void setCanRetryInit(boolean value) {
        this.canRetryInit = value;
    }

    public final boolean getMisarelSdkSwitch() {
        return this.misarelSdkSwitch;
    }

    public final void setMisarelSdkSwitch(boolean value) {
        this.misarelSdkSwitch = value;
    }

    public final String getRealAuthHelperUrl() {
        return this.realAuthHelperUrl;
    }

    public final void setRealAuthHelperUrl(String value) {
        this.realAuthHelperUrl = value;
    }

    public final String getGameCenterDownloadUrl() {
        return this.gameCenterDownloadUrl;
    }

    public final void setGameCenterDownloadUrl(String value) {
        this.gameCenterDownloadUrl = value;
    }

    public final int getFrequencyLimit() {
        return this.frequencyLimit;
    }

    public final void setFrequencyLimit(int value) {
        this.frequencyLimit = value;
    }

    public final int getLoginState() {
        return this.loginState;
    }

    public final void setLoginState(int value) {
        this.loginState = value;
    }

    public final void setLoginDataState(int value) {
        this.loginDataState = value;
    }

    public final void setLoginResult(int value) {
        this.loginResult = value;
    }

    public final int getStep() {
        return this.step;
    }

    public final void setStep(int value) {
        this.step = value;
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }

    public final void setCancelled(boolean value) {
        this.cancelled = value;
    }

    public final void setLoginPending(boolean value) {
        this.loginPending = value;
    }

    public final void setAccountPrompting(boolean value) {
        this.accountPrompting = value;
    }

    public final boolean isAgreeClicked() {
        return this.agreeClicked;
    }

    public final void setAgreeClicked(boolean value) {
        this.agreeClicked = value;
    }

    public final void setAgreementPending(boolean value) {
        this.agreementPending = value;
    }

    public final void setUpdateAgreed(boolean value) {
        this.updateAgreed = value;
    }

    /**
     * Reports updateFinished, the flag written by setUpdateFinished.
     */
    public final boolean isHonorIdFinished() {
        return this.updateFinished;
    }

    public final void setUpdateFinished(boolean value) {
        this.updateFinished = value;
    }

    public final boolean isUpdateSkipped() {
        return this.updateSkipped;
    }

    public final void setAccountFirstLogin(boolean value) {
        this.accountFirstLogin = value;
    }

    public final boolean isCpuRequired() {
        return this.cpuRequired;
    }

    public final String getCpuInfo() {
        return this.cpuInfo;
    }

    public final boolean isInitDone() {
        return this.initDone;
    }

    public final void setInitDone(boolean value) {
        this.initDone = value;
    }

    public final String getSignToken() {
        return this.signToken;
    }

    public final void setSignToken(String value) {
        this.signToken = value;
    }

    public final boolean isSilentMode() {
        return this.silentMode;
    }

    /**
     * Within this class the flag only turns true, in onTrackInfoReceived, and nothing here sets it
     * back to false.
     */
    public final boolean isAlreadyRequestMms() {
        return this.alreadyRequestMms;
    }

    public final void setRealName(String value) {
        this.realName = value;
    }

    public final void setIdCard(String value) {
        this.idCard = value;
    }

    public final boolean isDownloading() {
        return this.downloading;
    }

    public final void setDownloading(boolean value) {
        this.downloading = value;
    }

    public final boolean isAsync() {
        return this.async;
    }

    public final String getAppId() {
        return this.appId;
    }

    // Once MMS's tracking info has arrived, the cached events can be reported
    public final void onTrackInfoReceived() {
        this.alreadyRequestMms = true;
        this.reportManager.flushCacheEvents();
    }

    /**
     * Adds to the running total, so a negative argument reduces it.
     */
    public final void addAccountDuration(long seconds) {
        this.accountDuration += seconds;
    }

    // Account logged out or login cache expired: clear the current account's login data
    public final void clearAccountInfo() {
        // Only token, openId, unionId, the login flags and cookies are reset; accountId, honorId
        // and loginTime keep their values.
        this.token = "";
        this.openId = "";
        this.unionId = "";
        this.loggedIn = false;
        this.loginState = 0;
        // A new map replaces the old one instead of clearing it, so a map obtained earlier from
        // getCookieParams keeps its old entries.
        this.cookieParams = new HashMap<>();
    }

    // Init failed: drop the queued dialogs
    public final void handleInitFailure() {
        // The current queue is stopped first, then the extra queues, and only then is a fresh main
        // queue installed, so later dialogs go to a new queue instead of the stopped one.
        this.dialogQueue.stop();
        clearDialogQueues();
        recreateDialogQueue();
    }

    // After an init failure, stop waiting for the network to come back
    public final void notifyInitFailure() {
        // Only the network receiver is dropped here; the account and close receivers stay
        // registered until doRelease.
        unregisterNetworkReceiver();
    }

    /**
     * Static bridge used by the connection callback; it calls doRelease directly, so unlike
     * finishSession it leaves the dialog queues running.
     */
    public static final void release(Session session) {
        session.doRelease();
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final int getCallingUid() {
        return this.callingUid;
    }

    public final int getCallingPid() {
        return this.callingPid;
    }

    public final ApiManager getApiManager() {
        return this.apiManager;
    }

    public final DialogTaskQueue getDialogQueue() {
        return this.dialogQueue;
    }

    public final List<DialogTaskQueue> getDialogQueues() {
        return this.dialogQueues;
    }

    public final void setConnected(boolean z) {
        this.connected = z;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final void setExitData(ExitDataBean exitDataBean) {
        // Rejects null; setters with this check keep their fields non-null, which is why the
        // constructor seeds them with non-null values.
        Intrinsics.checkNotNullParameter(exitDataBean, "<set-?>");
        this.exitData = exitDataBean;
    }

    public final ExitDataBean getExitData() {
        return this.exitData;
    }

    public final void setFlowTag(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.flowTag = str;
    }

    public final String getFlowTag() {
        return this.flowTag;
    }

    public final void setRetryCount(int i) {
        this.retryCount = i;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final void setSessionKey(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.sessionKey = str;
    }

    public final String getSessionKey() {
        return this.sessionKey;
    }

    public final void setInterceptors(List<Interceptor> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.interceptors = list;
    }

    public final List<Interceptor> getInterceptors() {
        return this.interceptors;
    }

    public final DialogProxy getDialogProxy() {
        return this.dialogProxy;
    }

    public final void setResultCallback(CompletionCallback resultCallback) {
        Intrinsics.checkNotNullParameter(resultCallback, "<set-?>");
        this.resultCallback = resultCallback;
    }

    /**
     * Throws UninitializedPropertyAccessException naming "listener" when setResultCallback has not
     * run yet; the trailing return null is never reached because that call always throws.
     */
    public final CompletionCallback getResultCallback() {
        CompletionCallback resultCallback = this.resultCallback;
        if (resultCallback != null) {
            return resultCallback;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listener");
        return null;
    }

    public final UserApiClient getUserApiClient() {
        return this.userApiClient;
    }

    public final void setBound(boolean z) {
        this.bound = z;
    }

    public final boolean isBound() {
        return this.bound;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final InitController getInitController() {
        return this.initController;
    }

    public final ConfigProvider getConfigProvider() {
        return this.configProvider;
    }

    public final ConfigModule getConfigModule() {
        return this.configModule;
    }

    public final void setLoggedIn(boolean z) {
        this.loggedIn = z;
    }

    public final boolean isLoggedIn() {
        return this.loggedIn;
    }

    public final void setSigned(boolean z) {
        this.signed = z;
    }

    public final boolean isSigned() {
        return this.signed;
    }

    public final void setSignedUdid(boolean z) {
        this.signedUdid = z;
    }

    public final boolean isSignedUdid() {
        return this.signedUdid;
    }

    public final CpSelfUpdater getCpSelfUpdater() {
        return this.cpSelfUpdater;
    }

    public final UpdateClient getUpdateClient() {
        return this.updateClient;
    }

    public final AgreementManager getAgreementManager() {
        return this.agreementManager;
    }

    public final boolean isCleared() {
        return this.cleared;
    }

    public final void setCleared(boolean z) {
        this.cleared = z;
    }

    public final String getUdid() {
        return this.udid;
    }

    public final void setUdid(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.udid = str;
    }

    public final boolean isPending() {
        return this.pending;
    }

    public final void setPending(boolean z) {
        this.pending = z;
    }

    public final boolean isDirty() {
        return this.dirty;
    }

    public final void setDirty(boolean z) {
        this.dirty = z;
    }

    public final void setAppId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.appId = str;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.token = str;
    }

    public final String getHonorId() {
        return this.honorId;
    }

    public final void setHonorId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.honorId = str;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void setDeviceId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.deviceId = str;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final void setAccountId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.accountId = str;
    }

    public final long getLoginTime() {
        return this.loginTime;
    }

    public final void setLoginTime(long j) {
        this.loginTime = j;
    }

    public final String getSourceType() {
        return this.sourceType;
    }

    public final void setSourceType(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.sourceType = str;
    }

    public final ToastShowBean getToastBean() {
        return this.toastBean;
    }

    public final void setToastBean(ToastShowBean toastShowBean) {
        this.toastBean = toastShowBean;
    }

    public final boolean isReleased() {
        return this.released;
    }

    public final int getResultCode() {
        return this.resultCode;
    }

    public final void setResultCode(int i) {
        this.resultCode = i;
    }

    public final boolean isReported() {
        return this.reported;
    }

    public final void setReported(boolean z) {
        this.reported = z;
    }

    public final int getTimeoutSeconds() {
        return this.timeoutSeconds;
    }

    public final void setTimeoutSeconds(int i) {
        this.timeoutSeconds = i;
    }

    public final ReportManager getReportManager() {
        return this.reportManager;
    }

    public final String getCallerSource() {
        return this.callerSource;
    }

    public final void setCallerSource(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.callerSource = str;
    }

    public final void setLastActiveTime(long j) {
        this.lastActiveTime = j;
    }

    public final long getCreatedTime() {
        return this.createdTime;
    }

    public final void setCreatedTime(long j) {
        this.createdTime = j;
    }

    public final void setLogged(boolean z) {
        this.logged = z;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final void setAppVersion(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.appVersion = str;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final void setAppName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.appName = str;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final void setReady(boolean z) {
        this.ready = z;
    }

    public final void setFallbackLabel(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.fallbackLabel = str;
    }

    public final void setFallbackCode(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.fallbackCode = str;
    }

    public final void setFallbackKey(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.fallbackKey = str;
    }

    public final void setValidFlag(boolean z) {
        this.validFlag = z;
    }

    public final void setOverrideLabel(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.overrideLabel = str;
    }

    /**
     * Returns "" whenever validFlag is false; otherwise a non-empty override wins over the
     * fallback. Example: fallback "A" with override "" gives "A", override "B" gives "B". After
     * resetUserData both are "" and validFlag is false, so the result stays "" until
     * setValidFlag(true).
     */
    public final String getLabel() {
        if (!this.validFlag) {
            return "";
        }
        // TextUtils.isEmpty treats null the same as "", though the checked setters never store
        // null in these fields.
        return TextUtils.isEmpty((CharSequence) this.overrideLabel) ? this.fallbackLabel : this.overrideLabel;
    }

    public final void setOverrideCode(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.overrideCode = str;
    }

    /**
     * Same override-then-fallback choice as getLabel but with no validFlag gate; after
     * resetUserData it returns "" because both code fields were emptied.
     */
    public final String getCode() {
        return TextUtils.isEmpty((CharSequence) this.overrideCode) ? this.fallbackCode : this.overrideCode;
    }

    public final void setOverrideKey(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.overrideKey = str;
    }

    /**
     * Same choice for the key; resetUserData leaves both key fields alone, so this keeps returning
     * the earlier key.
     */
    public final String getKey() {
        return TextUtils.isEmpty((CharSequence) this.overrideKey) ? this.fallbackKey : this.overrideKey;
    }

    public final String getCacheKey() {
        return this.cacheKey;
    }

    public final void setCacheKey(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.cacheKey = str;
    }

    public final String getCacheValue() {
        return this.cacheValue;
    }

    public final void setCacheValue(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.cacheValue = str;
    }

    public final String getExtraA() {
        return this.extraA;
    }

    public final void setExtraA(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.extraA = str;
    }

    public final String getExtraB() {
        return this.extraB;
    }

    public final void setExtraB(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.extraB = str;
    }

    public final String getExtraC() {
        return this.extraC;
    }

    public final void setExtraC(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.extraC = str;
    }

    public final int getRetryTimes() {
        return this.retryTimes;
    }

    public final void setRetryTimes(int i) {
        this.retryTimes = i;
    }

    public final boolean isExitCheck() {
        return this.exitCheck;
    }

    public final void setExitCheck(boolean z) {
        this.exitCheck = z;
    }

    public final int getDialogType() {
        return this.dialogType;
    }

    public final void setDialogType(int i) {
        this.dialogType = i;
    }

    public final boolean isUpgrading() {
        return this.upgrading;
    }

    public final void setUpgrading(boolean z) {
        this.upgrading = z;
    }

    public final void setMark(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.mark = str;
    }

    public final boolean hasAgreement() {
        return this.hasAgreement;
    }

    public final void setHasAgreement(boolean z) {
        this.hasAgreement = z;
    }

    public final boolean isUserClickInit() {
        return this.userClickInit;
    }

    public final void setUserClickInit(boolean z) {
        this.userClickInit = z;
    }

    public final void setExtraParams(HashMap<String, String> hashMap) {
        Intrinsics.checkNotNullParameter(hashMap, "<set-?>");
        this.extraParams = hashMap;
    }

    public final HashMap<String, String> getExtraParams() {
        return this.extraParams;
    }

    public final void setPendingTag(String str) {
        this.pendingTag = str;
    }

    public final boolean isClosing() {
        return this.closing;
    }

    public final void setClosing(boolean z) {
        this.closing = z;
    }

    public final int getLoginStage() {
        return this.loginStage;
    }

    public final void setLoginStage(int i) {
        this.loginStage = i;
    }

    public final ExitDialogController getExitController() {
        return this.exitController;
    }

    /**
     * Death notifications arrive on a binder thread rather than the main thread; going through
     * finishSession means the dialog queues are stopped as well as the session released.
     */
    private static final void onBinderDied(Session this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SDKLog.INSTANCE.e("Session", this$0.packageName + " is dead");
        this$0.finishSession();
    }

    /**
     * Sets the released flag and flushes cached report events; receivers and the death link are
     * left as they are, which is doRelease's job.
     */
    public final void markReleased() {
        this.released = true;
        this.reportManager.flushCacheEvents();
    }

    /**
     * Each add restarts the watchdog, so the 20-minute window is measured from the most recent
     * request rather than the first.
     */
    public final void addRequest(Request request) {
        Intrinsics.checkNotNullParameter(request, "request");
        this.requests.add(request);
        startWatchdog();
    }

    /**
     * The watchdog is stopped only when the set becomes empty, and that size check runs even if
     * the request was never in the set.
     */
    public final void removeRequest(Request request) {
        Intrinsics.checkNotNullParameter(request, "request");
        this.requests.remove(request);
        if (this.requests.size() == 0) {
            stopWatchdog();
        }
    }

    /**
     * Works as a debounce: a pending unbind is cancelled and a new one posted 500 ms ahead, so
     * three calls 200 ms apart disconnect 500 ms after the last. Nothing is posted while any
     * request remains in the set.
     */
    public final void scheduleUnbind() {
        if (noPendingRequests()) {
            this.mainHandler.removeCallbacks(this.unbindRunnable);
            this.mainHandler.postDelayed(this.unbindRunnable, 500L);
        }
    }

    /**
     * Only disconnects the connection; it does not itself remove the session from SessionManager
     * or unregister receivers.
     */
    private static final void tryUnbind(Session this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SDKLog.INSTANCE.d("Session", "try unbind");
        this$0.fsConnection.disconnect();
    }

    /**
     * Fires 1,200,000 ms, that is 20 minutes, after the latest addRequest unless removeRequest
     * emptied the set first; pending connection work is flushed before the session is finished.
     */
    private static final void onWatchdogTimeout(Session this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.disconnectAndCleanup();
    }

    /**
     * Removing first keeps at most one watchdog post pending, so repeated calls just push the
     * deadline forward.
     */
    private final void startWatchdog() {
        SDKLog.INSTANCE.d("Session", "update watch dog");
        this.mainHandler.removeCallbacks(this.watchdogRunnable);
        this.mainHandler.postDelayed(this.watchdogRunnable, 1200000L);
    }

    private final void stopWatchdog() {
        SDKLog.INSTANCE.i("Session", "remove watch dog");
        this.mainHandler.removeCallbacks(this.watchdogRunnable);
    }

    /**
     * True for an empty set; otherwise logs the current size and returns false.
     */
    private final boolean noPendingRequests() {
        if (this.requests.size() <= 0) {
            return true;
        }
        SDKLog.INSTANCE.d("Session", "request size: " + this.requests.size());
        return false;
    }

    /**
     * With isFinishAllActivity set, a running init is failed with SDK_FINISH_ALL_ACTIVITY and its
     * cleanup is left to the init controller; with no init running, all queues are stopped and a
     * fresh main queue installed. Without the flag, the main queue is only hung up and kept while
     * the extra queues are stopped and dropped; finishType is only logged.
     */
    public final void finish(boolean isFinishAllActivity, int finishType) {
        SDKLog.INSTANCE.i("Session", this.packageName + " isFinishAll -> " + isFinishAllActivity + ",type -> " + finishType);
        if (isFinishAllActivity) {
            if (this.initController.getInitializing().get()) {
                this.initController.onInitFailure(ErrorCode.SDK_FINISH_ALL_ACTIVITY.getCode(), ErrorCode.SDK_FINISH_ALL_ACTIVITY.getMessage());
            } else {
                SDKLog.INSTANCE.i("Session", "not init,finish");
                this.dialogQueue.stop();
                clearDialogQueues();
                recreateDialogQueue();
            }
        } else {
            this.dialogQueue.hangup();
            clearDialogQueues();
        }
    }

    /**
     * Null entries are skipped; the list is emptied only after every non-null queue has been
     * stopped.
     */
    public final void clearDialogQueues() {
        for (DialogTaskQueue it : this.dialogQueues) {
            if (it != null) {
                it.stop();
            }
        }
        this.dialogQueues.clear();
    }

    /**
     * Equality uses UID, PID and package name only, so two sessions for the same caller are equal
     * even when their requests or login data differ; hashCode hashes the same three values to keep
     * the contract.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Session)) {
            return false;
        }
        Session session = (Session) other;
        return this.callingUid == session.callingUid && this.callingPid == session.callingPid && Intrinsics.areEqual((Object) this.packageName, (Object) session.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.packageName, Integer.valueOf(this.callingUid), Integer.valueOf(this.callingPid));
    }

    @Override
    public String toString() {
        // The request set is printed too, so the output grows with the number of outstanding
        // requests.
        return "Session{packageName='" + this.packageName + "', callingUid=" + this.callingUid + ", callingPid=" + this.callingPid + ", requests=" + this.requests + "}";
    }

    /**
     * Stores the receiver before registering it so unregisterNetworkReceiver can find it later.
     * From API 33 (TIRAMISU) a receiver flag is required, and RECEIVER_NOT_EXPORTED limits
     * delivery to broadcasts from the system and this app.
     */
    public final void registerNetworkReceiver(NetworkIntercept.NetworkReceiver networkReceiver2) {
        this.networkReceiver = networkReceiver2;
        IntentFilter intentHDAccountSys = new IntentFilter();
        intentHDAccountSys.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentHDAccountSys.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentHDAccountSys.addAction("android.net.wifi.STATE_CHANGE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContextHolder.INSTANCE.getAppContext().registerReceiver(networkReceiver2, intentHDAccountSys, Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppContextHolder.INSTANCE.getAppContext().registerReceiver(networkReceiver2, intentHDAccountSys);
        }
    }

    /**
     * Errors from the framework, such as a receiver that was never registered, are caught and
     * logged at debug level; the field is cleared either way, so a second call does nothing.
     */
    public final void unregisterNetworkReceiver() {
        NetworkIntercept.NetworkReceiver it = this.networkReceiver;
        if (it != null) {
            try {
                AppContextHolder.INSTANCE.getAppContext().unregisterReceiver(it);
            } catch (Exception e) {
                SDKLog.INSTANCE.d("Session", "unregisterNetStateChangeReceiver: " + e);
            }
            this.networkReceiver = null;
        }
    }

    /**
     * Called from the constructor; from API 33 it is registered with RECEIVER_EXPORTED, so the
     * account-removal broadcast can arrive from other apps.
     */
    public final void registerAccountReceiver() {
        AccountReceiver accountReceiver2 = new AccountReceiver(this);
        this.accountReceiver = accountReceiver2;
        IntentFilter intentHDAccountSys = new IntentFilter();
        intentHDAccountSys.addAction("com.hihonor.id.ACTION_REMOVE_ACCOUNT");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContextHolder.INSTANCE.getAppContext().registerReceiver(accountReceiver2, intentHDAccountSys, Context.RECEIVER_EXPORTED);
        } else {
            AppContextHolder.INSTANCE.getAppContext().registerReceiver(accountReceiver2, intentHDAccountSys);
        }
    }

    public final void unregisterAccountReceiver() {
        AccountReceiver accountReceiver2 = this.accountReceiver;
        if (accountReceiver2 != null) {
            try {
                AppContextHolder.INSTANCE.getAppContext().unregisterReceiver(accountReceiver2);
            } catch (Exception e) {
                SDKLog.INSTANCE.d("Session", "unregisterHonorAccountReceiver: " + e);
            }
            this.accountReceiver = null;
        }
    }

    /**
     * Listens for the system close-dialogs broadcast; being sent by the system, it still reaches a
     * receiver registered as RECEIVER_NOT_EXPORTED.
     */
    private final void registerCloseReceiver() {
        CloseWindowReceiver closeWindowReceiver = new CloseWindowReceiver(this);
        this.closeReceiver = closeWindowReceiver;
        IntentFilter intentHDAccountSys = new IntentFilter();
        intentHDAccountSys.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContextHolder.INSTANCE.getAppContext().registerReceiver(closeWindowReceiver, intentHDAccountSys, Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppContextHolder.INSTANCE.getAppContext().registerReceiver(closeWindowReceiver, intentHDAccountSys);
        }
    }

    /**
     * Same pattern as the other unregister methods: catch and log a framework error, then null the
     * field so later calls are no-ops.
     */
    private final void unregisterCloseReceiver() {
        CloseWindowReceiver closeWindowReceiver = this.closeReceiver;
        if (closeWindowReceiver != null) {
            try {
                AppContextHolder.INSTANCE.getAppContext().unregisterReceiver(closeWindowReceiver);
            } catch (Exception e) {
                SDKLog.INSTANCE.d("Session", "unregisterCloseSystemWindowReceiver: " + e);
            }
            this.closeReceiver = null;
        }
    }

    /**
     * Reached only through the watchdog; pending connection work is flushed before the session is
     * torn down.
     */
    private final void disconnectAndCleanup() {
        this.fsConnection.flushPending();
        finishSession();
    }

    /**
     * Shared by binder death and the watchdog: stops the main queue, stops and drops the extra
     * queues, installs a fresh main queue, then releases everything else through doRelease.
     */
    public final void finishSession() {
        this.dialogQueue.stop();
        clearDialogQueues();
        recreateDialogQueue();
        doRelease();
    }

    /**
     * Removes the session from SessionManager first, then unregisters the three receivers and the
     * report manager, unlinks the death recipient, stops the watchdog and drops the WebView
     * registration. The receiver steps and the unlink tolerate a second run, since their fields
     * are nulled here.
     */
    private final void doRelease() {
        SessionManager.Companion.getInstance().removeSession(this);
        unregisterNetworkReceiver();
        unregisterAccountReceiver();
        unregisterCloseReceiver();
        this.reportManager.unregister();
        Throwable failure = null;
        // unlinkToDeath can fail when the binder is gone; the error is logged and cleanup
        // continues with nulling the recipient and stopping the watchdog.
        try {
            IBinder.DeathRecipient receiver = this.deathRecipient;
            if (receiver != null) {
                Caller caller = this.fsConnection.getRemoteService();
                android.os.IBinder remoteBinder = caller != null ? caller.asBinder() : null;
                if (remoteBinder != null) {
                    remoteBinder.unlinkToDeath(receiver, 0);
                }
            } else {
                SDKLog.INSTANCE.i("Session", "recipient has been unlinked");
            }
        } catch (Throwable th) {
            failure = th;
        }
        if (failure != null) {
            SDKLog.INSTANCE.i("Session", failure.toString());
        }
        this.deathRecipient = null;
        stopWatchdog();
        WebViewRegistry.INSTANCE.unregisterSession(this);
    }

    /**
     * Empties the code and label pairs and sets validFlag false, so getLabel and getCode return ""
     * afterwards; cleared becomes false while both key fields keep their values.
     */
    public final void resetUserData() {
        this.cleared = false;
        this.fallbackCode = "";
        this.fallbackLabel = "";
        this.overrideCode = "";
        this.overrideLabel = "";
        this.validFlag = false;
    }

    /**
     * Replaces the reference without stopping the old queue; each caller in this class stops the
     * previous queue before calling this.
     */
    public final void recreateDialogQueue() {
        this.dialogQueue = new DialogTaskQueue(this);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes the Kotlin default-argument marker, ignores it and delegates to the private
         * constructor; the companion field is built this way with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
