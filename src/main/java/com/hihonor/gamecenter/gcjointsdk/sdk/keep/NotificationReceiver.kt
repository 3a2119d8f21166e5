package com.hihonor.gamecenter.gcjointsdk.sdk.keep

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog

/**
 * Receives the click on the keep-alive notification (ForegroundManager.buildNotification) and brings the game
 * back to the front.
 */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != ForegroundService.ACTION_NOTIFICATION) {
            return
        }
        SDKLog.INSTANCE.i(TAG, "notification clicked, type=" + intent.getStringExtra("notification_type"))
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        context.startActivity(launch)
    }

    companion object {
        private const val TAG = "NotificationReceiver"
    }
}
