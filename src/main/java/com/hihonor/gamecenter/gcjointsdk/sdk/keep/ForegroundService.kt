/*
 * Runs as a foreground service while its notification is shown. onCreate builds the notification
 * through ForegroundManager. On Android O and later it promotes the service with startForeground;
 * on older versions it only posts the notification. It then registers a receiver for notification
 * taps and reports the start, and onDestroy unregisters that receiver. Binding is not supported.
 */
package com.hihonor.gamecenter.gcjointsdk.sdk.keep

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import com.hihonor.gamecenter.fallback.core.utils.StringResourceUtil
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider
import com.hihonor.gamecenter.gamesdk.sdk.aar.R
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog
import com.hihonor.gamecenter.gamesdk.sdk.report.ReportManager

class ForegroundService : Service() {
    private val TAG = "DownloadPowerKitService"

    companion object {
        const val ACTION_NOTIFICATION = "com.hihonor.gamecenter.gcjointsdk.ACTION_NOTIFICATION"
        const val NOTIFICATION_ID = 1100
        /**
         * CHANNEL_ID is shared with ForegroundManager, which creates the channel and builds
         * notifications on it.
         */
        const val CHANNEL_ID = "1201"
    }

    private var receiver: NotificationReceiver? = null
    override fun onCreate() {
        super.onCreate()
        SDKLog.INSTANCE.i(TAG, "on crate service")
        val content =
            StringResourceUtil.INSTANCE.getStringByName(
                "game_sdk_updating_background", R.string.game_sdk_updating_background
            )
        val notificationManager =
            AppContextProvider.sAppContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            ForegroundManager.createDownloadChannel()
            // The channel is created first, because on O and later a notification on a missing
            // channel is not shown.
            startForeground(NOTIFICATION_ID, ForegroundManager.buildNotification("1", content))
        } else {
            notificationManager.notify(
                NOTIFICATION_ID, ForegroundManager.buildNotification("1", content)
            )
        }
        // 注册通知点击广播接收器
        registerNotificationReceiver()
        ReportManager.instance.reportType("1")
    }

    private fun registerNotificationReceiver() {
        receiver = NotificationReceiver()
        val filter = IntentFilter().apply {
            addAction(ACTION_NOTIFICATION)
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // From Android 13, registerReceiver accepts an export flag, and apps targeting newer
            // versions must pass one. Here the receiver is exported.
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }

    private fun unregisterNotificationReceiver() {
        // receiver is null if registration never happened, and in that case unregistering is
        // skipped.
        receiver?.let {
            unregisterReceiver(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterNotificationReceiver()
        SDKLog.INSTANCE.i(TAG, "on destroy service")
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
