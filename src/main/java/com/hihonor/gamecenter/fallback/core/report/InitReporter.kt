/*
 * Collects two device identifiers on background threads before start-up is triggered. init
 * launches a fetch for each identifier not yet finished; each fetch sets its flag on success or
 * after its attempts run out, and every completion calls tryFinish. Once both flags are set,
 * tryFinish invokes the callback and, when needInit is true, initializes EventReporter on another
 * background thread. A later init call after that point only logs, because initStarted stays set.
 */
package com.hihonor.gamecenter.fallback.core.report

import com.hihonor.ads.identifier.AdvertisingIdClient
import com.hihonor.gamecenter.fallback.core.AppContextHolder
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils
import com.hihonor.gamecenter.fallback.core.utils.DeviceInfo2
import com.hihonor.gamecenter.fallback.core.utils.ReflectionHelper
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog
import java.io.IOException
import java.lang.reflect.Method

@Suppress("unused")
object InitReporter  {

    @Volatile
    private var udFinished = false

    @Volatile
    private var oaFinished = false

    /**
     * Both counters count attempts, including the first one, and are never reset.
     */
    private var hrRetryCount = 0

    private var udRetryCount = 0

    private var initCallback: InitCallback? = null

    /**
     * Stored by init and read by tryFinish and by actualInit, which passes it on to EventReporter.
     */
    private var needInit: Boolean = true

    interface InitCallback {
        fun onInit()
    }

    // Whether init has already been submitted
    @Volatile
    private var initStarted = false

    fun init(needInit: Boolean, initCallback: InitCallback?){
        this.needInit = needInit
        this.initCallback = initCallback
        SDKLog.INSTANCE.d("FReporter","oa finish:$oaFinished")

        // Start fetching OA id and UD if they are not available yet
        if (!oaFinished) {
            ThreadUtils.execute { fetchAdvertisingId() }
        }
        if (!udFinished) {
            ThreadUtils.execute { fetchUdid() }
        }
        // Called here as well, so that a repeat init made after both identifiers have finished
        // still reaches tryFinish without starting any fetch.
        tryFinish()
    }

    private val maxRetryCount = 3

    private fun tryFinish() {
        SDKLog.INSTANCE.d("FReporter","finish:$oaFinished, finish:$udFinished")

        if (oaFinished && udFinished) {
            // Once initStarted is set, later calls only log and return; the second completion to
            // arrive is the one that finds both flags set.
            if (!initStarted) {
                initStarted = true
                initCallback?.onInit()
            } else {
                SDKLog.INSTANCE.d("FReporter","has started init")
                return
            }
            if (needInit){
                ThreadUtils.execute {
                    actualInit()
                }
            }
        }
    }

    private fun actualInit() {
        SDKLog.INSTANCE.d("FReporter","actual init is empty:${DeviceInfo2.INSTANCE.oaid.isEmpty()}}")
        EventReporter.INSTANCE.init(needInit)
    }

    /**
     * OA init complete
     */
    fun onOaComplete() {
        SDKLog.INSTANCE.d("FReporter","init oa complete")
        oaFinished = true
        tryFinish()
    }

    /**
     * UD init complete
     */
    fun onUdComplete() {
        SDKLog.INSTANCE.d("FReporter","init ud complete")
        udFinished = true
        tryFinish()
    }

    /**
     * Fetch the Advertising ID and store it; retries on failure.
     */
    private fun fetchAdvertisingId()  {
        try{
            // The counter rises before each request, so attempts 1 and 2 retry and a failed
            // attempt 3 makes retryHr see 3 and complete with oaid left unchanged.
            hrRetryCount += 1
            val info =
                AdvertisingIdClient.getAdvertisingIdInfo(AppContextHolder.appContext)
            SDKLog.INSTANCE.d("FReporter","get id hrRetryCount=$hrRetryCount")
            if (info?.id.isNullOrEmpty()){
                retryHr()
            } else {
                DeviceInfo2.INSTANCE.oaid = info?.id ?: ""
                onOaComplete()
            }

        }catch (e: IOException){
            SDKLog.INSTANCE.i("FReporter", "od getAdvertisingIdInfo Exception: $e")
            retryHr()
        }
    }

    /**
     * Fetch the Udid with reflection and store it; only on Honor devices, retries on failure.
     */
    private fun fetchUdid() {
        // Other brands skip the reflective lookup and complete at once with an empty udid.
        if (!LocaleDisplayUtils.isHonorBrand()) {
            DeviceInfo2.INSTANCE.udid = ""
            onUdComplete()
            return
        }
        try {
            udRetryCount += 1
            val clazz: Class<*> = ReflectionHelper.loadClass("com.hihonor.android.os.Build")
            val method: Method = ReflectionHelper.getMethod(clazz, "getUDID")
            // A null or non-String result fails the cast and, like a missing class or method, is
            // caught below and retried.
            val udid = ReflectionHelper.invokeMethod(method, null) as String
            if (udid.isNotEmpty()) {
                DeviceInfo2.INSTANCE.udid = udid
                onUdComplete()
            } else {
                retryUd()
            }
        } catch (e: Exception) {
            SDKLog.INSTANCE.d("FReporter","get ud exception message=$e")
            retryUd()
        }
    }

    private fun retryHr(){
        SDKLog.INSTANCE.d("FReporter","retryHr hrRetryCount=$hrRetryCount")
        // Retries run immediately and recursively on the same background thread, with no delay
        // between attempts.
        if (hrRetryCount >= maxRetryCount) {
            onOaComplete()
            return
        }
        fetchAdvertisingId()
    }

    private fun retryUd(){
        SDKLog.INSTANCE.d("FReporter","retry ud RetryCount=$udRetryCount")
        // After the third failed attempt, udid keeps whatever value it had and completion proceeds
        // anyway.
        if (udRetryCount >= maxRetryCount) {
            onUdComplete()
            return
        }
        fetchUdid()
    }
}
