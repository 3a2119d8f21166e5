/*
 * Checks that notifications may be posted, starts ForegroundService if so, and then finishes. On
 * Android 13 and later it requests POST_NOTIFICATIONS at runtime and starts the service from
 * onRequestPermissionsResult when the permission is granted. On older versions it starts the
 * service only if notifications are enabled. That check uses NotificationManager, or AppOpsManager
 * through reflection before Android 7. Every path ends with finish().
 */
package com.hihonor.gamecenter.gcjointsdk.sdk.keep

import android.app.Activity
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.hihonor.gamecenter.gamesdk.sdk.PermissionHelper
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog
import java.lang.reflect.Field
import java.lang.reflect.Method

class NotificationPermissionActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Computed on every version for the log, but only the branch for versions before 13 uses
        // it to decide.
        val isEnableNotification = isNotificationEnabled()
        SDKLog.INSTANCE.i(TAG, "on create get notification isEnabled $isEnableNotification")
        val window = window
        // FLAG_TRANSLUCENT_STATUS lets the content draw behind a translucent status bar.
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 适配刘海屏，开启全屏模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window?.attributes
            // SHORT_EDGES lets the window extend into the display cutout along the short edges.
            lp?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window?.attributes = lp
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        }
        // 隐藏底部状态栏
        hideSystemUi(window?.decorView)
        // 隐藏标题栏
        val actionBar = actionBar
        actionBar?.hide()
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            val permission = PermissionHelper.checkSelfPermission(
                this,
                "android.permission.POST_NOTIFICATIONS"
            )
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is matched in onRequestPermissionsResult, and the activity stays
                // open until that result arrives.
                requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), 1)
            } else {
                startForegroundServiceAndFinish()
            }
        } else {
            if (isEnableNotification) {
                startForegroundServiceAndFinish()
            } else {
                finish()
            }
        }
    }

    private fun startForegroundServiceAndFinish() {
        ForegroundManager.startForegroundService2()
        finish()
    }

    private fun hideSystemUi(decorView: View?) {
        decorView?.systemUiVisibility = (
            // 隐藏和粘性显示导航栏和状态栏, 下滑控件会重新显示后会再次隐藏
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN
            )
    }

    private fun isNotificationEnabled(): Boolean {
        // From O on, areNotificationsEnabled answers directly, so the legacy helper only runs
        // below O.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            return notificationManager.areNotificationsEnabled()
        }
        return isNotificationEnabledLegacy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            // An empty grantResults means the request was interrupted, and it is treated as a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // granted
                startForegroundServiceAndFinish()
            } else {
                // denied
                finish()
            }
        }
    }

    /**
     * 判断通知是否可使用
     *
     * @return true(通知可使用)；false(通知不可使用)
     */
    private fun isNotificationEnabledLegacy(): Boolean {
        //安卓7.0以上判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Reached only on 7.x, because isNotificationEnabled already handles O and later.
            val mNotificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            return mNotificationManager.areNotificationsEnabled()
        }
        try {
            // Before Android 7, checkOpNoThrow and OP_POST_NOTIFICATION are looked up by
            // reflection. Notifications count as enabled only when the op's mode for this app's
            // uid and package is MODE_ALLOWED.
            val appOpsClass = Class.forName("android.app.AppOpsManager")
            val checkOpNoThrowMethod: Method = appOpsClass.getMethod(
                "checkOpNoThrow",
                Integer.TYPE,
                Integer.TYPE,
                String::class.java
            )
            val opPostNotification: Field = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
            // The field is static, so the object passed to get is ignored.
            val value = opPostNotification.get(Integer.TYPE) as Int
            val mAppOps = getSystemService(Context.APP_OPS_SERVICE)
            return checkOpNoThrowMethod.invoke(
                mAppOps, value, applicationInfo.uid, packageName
            ) as Int == AppOpsManager.MODE_ALLOWED
        } catch (e: Throwable) {
            SDKLog.INSTANCE.e(TAG, "get notification enabled exception msg ${e.message}")
            // Any reflection failure counts as enabled, so the service still starts.
            return true
        }
    }

    override fun onStop() {
        super.onStop()
        SDKLog.INSTANCE.e(TAG, "notification permission onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        SDKLog.INSTANCE.e(TAG, "notification permission ondDestroy")
    }

    companion object {
        private const val TAG = "NotificationPermissionActivity"
    }
}
