/*
 * Finds the running process's name by trying three sources in turn and keeping the first non-empty
 * answer in a field shared by every call. getProcessName tries Application.getProcessName on API
 * 28 and above, then ActivityThread.currentProcessName through reflection, then a pid match
 * against the ActivityManager's running processes. Each later source is used only when the earlier
 * ones gave null or an empty string.
 */
package com.hihonor.gamecenter.gcjointsdk.sdk.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils


/**
 * Provides the current process name, cached after the first successful lookup.
 */
object ProcessNameProvider {
    private var cachedProcessName: String? = null

    fun getProcessName(context: Context): String? {
        // A null or empty cache means no lookup has succeeded yet, so a call that found nothing is
        // retried in full on the next call.
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName
        }
        cachedProcessName = getProcessNameApi28()
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName
        }
        cachedProcessName = reflectCurrentProcessName()
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName
        }
        cachedProcessName = findProcessNameByPid(context)
        return cachedProcessName
    }

    private fun getProcessNameApi28(): String? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null
        }
        return Application.getProcessName()
    }

    private fun reflectCurrentProcessName(): String? {
        return try {
            val clazz = Class.forName("android.app.ActivityThread", false,
                Application::class.java.classLoader)
            val method = clazz.getDeclaredMethod("currentProcessName")
            method.isAccessible = true
            val name = method.invoke(null)
            // as? yields null instead of throwing when the reflected call returns something other
            // than a String.
            name as? String
        } catch (_: Throwable) {
            null
        }
    }

    private fun findProcessNameByPid(context: Context): String? {
        emptyList<String>()
        val pid = android.os.Process.myPid()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = am.runningAppProcesses ?: return null
        // Null when no running process entry has this pid.
        return processes.firstOrNull { it.pid == pid }?.processName
    }
}
