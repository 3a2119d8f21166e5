/*
 * Installs a package file on a caller's behalf and reports the outcome through a listener that is
 * registered under a callback key. InstallLauncher.launch registers the listener in
 * UpdateRegistry, puts the file path, service flag, target version code and key into intent
 * extras, and starts this activity. onCreate checks that the key still maps to a listener, then
 * startInstall hands the file to InstallHelper. finishWithResult compares the installed version
 * code of a fixed package with the target and notifies the listener. It runs when the installer
 * returns, when the install fails to start, or when the activity is destroyed without a result;
 * onDestroy then unregisters the key.
 */
package com.hihonor.gamecenter.fallback.core.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.update.registry.UpdateRegistry;
import com.hihonor.gamecenter.gamesdk.sdk.installer.InstallHelper;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InstallHonorIdActivity extends Activity {
    /**
     * Shared launcher that callers use to start this activity.
     */
    public static final InstallLauncher companion = new InstallLauncher(null);
    /**
     * Key into UpdateRegistry, read from the launching intent and cleared after onDestroy
     * unregisters it.
     */
    private String callbackKey;
    /**
     * Set before finishWithResult is called from startInstall or onActivityResult, so that
     * onDestroy does not report a second time.
     */
    private boolean hasResult;
    /**
     * Target version code from the extras. It is 0 when absent, so any installed version counts as
     * finished.
     */
    private long versionCode;

    @Override // android.app.Activity
    protected void onNewIntent(Intent i) {
        Intrinsics.checkNotNullParameter(i, "i");
        super.onNewIntent(i);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setFlags(1024, 1024);
        }
        // Caught-exception pattern: result holds Unit on success or the Throwable on failure, so a
        // failed read is only logged and callbackKey stays null.
        Object result;
        try {
            Result.Companion companion2 = Result.Companion;
            this.callbackKey = getIntent().getStringExtra("callback_key");
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            Result.Companion companion3 = Result.Companion;
            result = th;
        }
        Throwable error = (result instanceof Throwable ? (Throwable) result : null);
        if (error != null) {
            SDKLog.INSTANCE.e("InstallHonorId", "onCreate getStringExtra failed: " + error.getMessage());
        }
        String str = this.callbackKey;
        // Continues only while the key still has a listener. Otherwise the activity finishes at
        // once, and because hasResult is still false, onDestroy runs finishWithResult.
        if (str != null && UpdateRegistry.INSTANCE.lookup(str) != null) {
            SDKLog.INSTANCE.i("InstallHonorId", "onCreate InstallHonorIdActivity ");
            startInstall();
            return;
        }
        SDKLog.INSTANCE.e("InstallHonorId", "no corresponding callback found");
        finish();
    }

    private final void startInstall() {
        String string;
        Bundle extras = getIntent().getExtras();
        // A missing bundle and a missing path both give an empty string, which is passed on to the
        // installer unchanged.
        String filePath = (extras == null || (string = extras.getString("filepath")) == null) ? "" : string;
        Bundle extras2 = getIntent().getExtras();
        boolean z = extras2 != null ? extras2.getBoolean("isHonorService", false) : false;
        Bundle extras3 = getIntent().getExtras();
        this.versionCode = extras3 != null ? extras3.getLong("versionCode", 0L) : 0L;
        // Returns whether the installer was started; ReportFromLogger receives the report-source
        // string.
        boolean installStarted = InstallHelper.INSTANCE.installPackageNormal(this, filePath, z, ReportFromLogger.INSTANCE);
        SDKLog.INSTANCE.d("InstallHonorId", "start install:" + installStarted + ",version code:" + this.versionCode + " isHonorService = " + z + " filepath.isNullOrEmpty() = " + (filePath.length() == 0));
        // Once the installer has started, the outcome arrives later through onActivityResult;
        // otherwise it is reported right away.
        if (installStarted) {
            return;
        }
        this.hasResult = true;
        finishWithResult();
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request and result code is handled the same way: the outcome is judged only from
        // the installed version code.
        this.hasResult = true;
        finishWithResult();
    }

    private final void finishWithResult() {
        // -1 means the package is not installed.
        int installedVersionCode = queryVersionCode("com.hihonor.id");
        SDKLog.INSTANCE.d("InstallHonorId", "installed honorIdVersionCode code:" + installedVersionCode + "  toInstallVersionCode code:" + this.versionCode + ",callbackKey -> " + this.callbackKey);
        String key = this.callbackKey;
        // With a null or empty key, a lookup is still tried, and any listener found is told the
        // install failed before the version checks below.
        if (key == null || key.length() == 0) {
            InstallResultListener listener = UpdateRegistry.INSTANCE.lookup(this.callbackKey);
            if (listener != null) {
                listener.onInstallFail();
            }
        }
        // These checks are not exclusive. With target 5 and the package absent (-1),
        // onNotHonorIdApk fires, and then the check at the end also calls onInstallFail because -1
        // < 5. With installed 7 and target 5, only onInstallFinish fires.
        if (installedVersionCode >= 0 && installedVersionCode >= this.versionCode) {
            InstallResultListener listener = UpdateRegistry.INSTANCE.lookup(this.callbackKey);
            if (listener != null) {
                listener.onInstallFinish();
            }
        } else if (installedVersionCode < 0) {
            InstallResultListener listener = UpdateRegistry.INSTANCE.lookup(this.callbackKey);
            if (listener != null) {
                listener.onNotHonorIdApk();
            }
        }
        if (installedVersionCode < this.versionCode) {
            InstallResultListener listener = UpdateRegistry.INSTANCE.lookup(this.callbackKey);
            if (listener != null) {
                listener.onInstallFail();
            }
        }
        finish();
    }

    public static final class InstallLauncher {
        private InstallLauncher() {
        }

        /**
         * Registers the listener before starting the activity so that onCreate's lookup finds it.
         * A null versionCode is stored as 0, and a missing activity is only logged.
         */
        public final void launch(Long versionCode, Activity activity, String filePath, boolean isHonorService, String callbackKey, InstallResultListener listener) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            Intrinsics.checkNotNullParameter(callbackKey, "callbackKey");
            Intrinsics.checkNotNullParameter(listener, "listener");
            Intent intent = new Intent(activity, (Class<?>) InstallHonorIdActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("filepath", filePath);
            bundle.putBoolean("isHonorService", isHonorService);
            bundle.putLong("versionCode", versionCode != null ? versionCode.longValue() : 0L);
            bundle.putString("callback_key", callbackKey);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UpdateRegistry.INSTANCE.register(callbackKey, listener);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                SDKLog.INSTANCE.e("InstallHonorId", "start failed: " + e.getMessage());
            }
            // Turns off the transition animation for this launch.
            activity.overridePendingTransition(0, 0);
        }

        /**
         * Takes a marker it ignores; the companion field uses it.
         */
        public InstallLauncher(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Queries through the application context held by AppContextHolder. NameNotFoundException
     * becomes -1, which finishWithResult treats as not installed.
     */
    private final int queryVersionCode(String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = AppContextHolder.INSTANCE.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException unused) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            return -1;
        }
        return packageInfo.versionCode;
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        // Covers cases with no result, such as an early finish in onCreate or leaving while the
        // installer runs. The listener is reported to before it is unregistered below.
        if (!this.hasResult) {
            SDKLog.INSTANCE.i("InstallHonorId", "has not onActivityResult onDestroy");
            finishWithResult();
        }
        String str = this.callbackKey;
        if (!(str == null || str.length() == 0)) {
            UpdateRegistry.INSTANCE.unregister(this.callbackKey);
            this.callbackKey = null;
        }
    }
}
