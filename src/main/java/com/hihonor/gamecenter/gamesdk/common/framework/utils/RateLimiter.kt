/*
 * Limits calls with a sliding window of uptime timestamps. tryAcquire first prunes timestamps
 * older than windowMillis. If maxCalls timestamps remain, it rejects the call and starts a ban.
 * Otherwise it keeps rejecting until banDurationMillis has passed since the ban began.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.utils

import android.os.SystemClock
import com.hihonor.gamecenter.gamesdk.common.framework.utils.logging.IpcLogger

/**
 * 调用频率限制器
 */
class RateLimiter(
    private val windowMillis: Int = 2000,
    private val maxCalls: Int = 5,
    private val banDurationMillis: Int = 30000,
) {
    @Volatile
    private var banned = false

    @Volatile
    private var bannedSinceMillis = 0L

    @Volatile
    private var callTimes = mutableListOf<Long>()


    fun tryAcquire(): Boolean {
        pruneExpiredCalls()
        // With the defaults, five accepted calls within 2000 ms make the sixth call fail here.
        // Rejected calls are not recorded, and each rejection at this point restarts the ban
        // clock.
        if (callTimes.size >= maxCalls) {
            IpcLogger.INSTANCE.info("LimitCall", "can not launch")
            bannedSinceMillis = SystemClock.uptimeMillis()
            banned = true
            return false
        }
        val now = SystemClock.uptimeMillis()
        if (banned && now - bannedSinceMillis < banDurationMillis) {
            IpcLogger.INSTANCE.info("LimitCall", "can not launch,banned duration")
            return false
        }
        banned = false
        bannedSinceMillis = 0
        callTimes.add(now)
        return true
    }

    private fun pruneExpiredCalls() {
        runCatching {
            val min = SystemClock.uptimeMillis() - windowMillis
            val localCallTimes = mutableListOf<Long>().apply { addAll(callTimes) }
            val iterator = localCallTimes.iterator()
            while (iterator.hasNext()) {
                val time = iterator.next()
                // Timestamps are appended in rising uptime order, so the first one inside the
                // window ends the scan.
                if (time >= min) {
                    break
                }
                iterator.remove()
                IpcLogger.INSTANCE.debug("LimitCall", "remove:$time")
            }
            callTimes = localCallTimes
        }.onFailure {
            // If pruning throws, the call history is dropped and counting starts over from zero.
            IpcLogger.INSTANCE.debug("LimitCall", "new")
            callTimes = mutableListOf()
        }
    }

    companion object {
    }
}
