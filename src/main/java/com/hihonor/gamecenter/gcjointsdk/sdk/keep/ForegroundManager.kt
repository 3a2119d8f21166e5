/*
 * Starts and stops the SDK's foreground service and builds the notification channel and the
 * notification that the service shows. On Android O and later, ForegroundService calls
 * createDownloadChannel before buildNotification, because a notification posted to a missing
 * channel is not shown there. Tapping the notification sends a broadcast scoped to this app's
 * package, and the service's receiver handles it. Every method uses the application context from
 * AppContextProvider, so that context must be set before any call.
 */
package com.hihonor.gamecenter.gcjointsdk.sdk.keep

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import com.hihonor.gamecenter.fallback.core.utils.StringResourceUtil
import com.hihonor.gamecenter.gamesdk.common.framework.utils.RateLimiter
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider
import com.hihonor.gamecenter.gamesdk.sdk.aar.R
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog

object ForegroundManager {
    private val TAG = "DownloadForegroundManager"
    private val rateLimiter = RateLimiter(3000, 3, 3000)

    fun startForegroundService2() {
        SDKLog.INSTANCE.i(TAG, "startForegroundService start ")
        val intent = Intent(AppContextProvider.sAppContext, ForegroundService::class.java)
        // From Android O on, a background app must use startForegroundService, and the started
        // service then has to call startForeground soon after; ForegroundService does this in
        // onCreate.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            AppContextProvider.sAppContext.startForegroundService(intent)
        } else {
            AppContextProvider.sAppContext.startService(intent)
        }
    }

    fun stopForegroundService() {
        val intent = Intent(AppContextProvider.sAppContext, ForegroundService::class.java)
        AppContextProvider.sAppContext.stopService(intent)
    }

    /**
     * NotificationChannel exists only from Android O, and ForegroundService calls this method only
     * behind that version check. Creating a channel again with the same id updates it and does not
     * add a second one.
     */
    fun createDownloadChannel() {
        val channelName =
            StringResourceUtil.INSTANCE.getStringByName(
                "game_sdk_download_channel", R.string.game_sdk_download_channel
            )
        val channel =
            NotificationChannel(ForegroundService.CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_MIN)
        channel.enableLights(true)
        channel.lightColor = Color.BLUE
        channel.setShowBadge(true)
        // 设置锁屏可见  VISIBILITY_PUBLIC：完全可见 VISIBILITY_PRIVATE：部分可见
        //  VISIBILITY_SECRET：不可见
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        val notificationManager = AppContextProvider.sAppContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    fun buildNotification(type: String, content: String?): Notification {
        val intent = Intent(ForegroundService.ACTION_NOTIFICATION)
        intent.putExtra("notification_type", type)
        // Restricting the broadcast to this app's package means only this app's receivers get it.
        intent.setPackage(AppContextProvider.sAppContext.packageName)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // overwrite its notification_type extra with the latest type. FLAG_IMMUTABLE is required
        // from Android 12 on.
        val pendingIntent = PendingIntent.getBroadcast(
            AppContextProvider.sAppContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val name =
            AppContextProvider.sAppContext.packageManager.getApplicationLabel(AppContextProvider.sAppContext.applicationInfo).toString()
        val builder = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Notification.Builder(AppContextProvider.sAppContext, ForegroundService.CHANNEL_ID)
        } else {
            Notification.Builder(AppContextProvider.sAppContext)
        }
        SDKLog.INSTANCE.d(TAG, "create notification title=$name content=$content")
        // icon is the manifest resource id and is 0 when none is set. In that case the launcher
        // icon is tried as a bitmap, and the SDK's bundled drawable is the last fallback.
        val icon = AppContextProvider.sAppContext.applicationInfo.icon
        if (icon > 0) {
            builder.setSmallIcon(icon)
        } else {
            val bitmap = getAppIcon()
            if (bitmap != null) {
                builder.setSmallIcon(Icon.createWithBitmap(bitmap))
            } else {
                builder.setSmallIcon(R.drawable.game_sdk_user_local_icon)
            }
        }
        builder.setContentIntent(pendingIntent) // 设置 PendingIntent
        builder.setContentTitle(name) // 设置标题
        builder.setContentText(content) // 设置内容
        builder.setWhen(System.currentTimeMillis()) // 设置通知时间
        val notification = builder.build() // 获取构建好的通知
        return notification
    }

    /**
     * Returns null and logs the error if the package lookup fails or the icon is not a
     * BitmapDrawable, for example an adaptive icon, because the failing cast throws and is caught.
     */
    private fun getAppIcon(): Bitmap? {
        try {
            val packageInfo = AppContextProvider.sAppContext.packageManager.getPackageInfo(
                AppContextProvider.sAppContext.packageName, 0
            )
            val applicationInfo = packageInfo.applicationInfo!!
            val icon: Drawable = AppContextProvider.sAppContext.packageManager.getApplicationIcon(applicationInfo)
            return (icon as BitmapDrawable).bitmap
        } catch (e: Throwable) {
            SDKLog.INSTANCE.e("get app icon exception msg =" + e.message)
            return null
        }
    }
}
