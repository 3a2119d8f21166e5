/*
 * Turns asynchronous work into a blocking call. handle passes process to the request dispatcher's
 * executor, then waits on a latch until the callback stores a response and releases it. Subclasses
 * implement process and must call onResponse, or the caller never resumes.
 */
package com.hihonor.gamecenter.gamesdk.sdk.handler

import com.hihonor.gamecenter.gamesdk.common.framework.Request
import com.hihonor.gamecenter.gamesdk.common.framework.Response
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import java.util.concurrent.CountDownLatch

/**
 * Runs [process] on the dispatcher's executor and blocks the caller until
 * the callback delivers a response.
 */
internal abstract class BlockingHandler : RequestHandler {
    @Volatile
    private var response: Response? = null
    private val latch = CountDownLatch(1)

    override fun handle(request: Request): Response {
        return try {
            request.dispatcher.executor.execute {
                process(request, object : ResponseCallback {
                    override fun onResponse(response: Response) {
                        // Stored before countDown, so the caller sees it once await returns.
                        this@BlockingHandler.response = response
                        latch.countDown()
                    }
                })
            }
            latch.await()
            response as Response
        } catch (e: Throwable) {
            // Rejected execution, interruption or a null response all end here as code -1. A null
            // exception message becomes the text "null".
            Response(
                request,
                ApiException(
                    -1,
                    e.message.toString()
                ),
                null,
                null
            )
        }
    }

    abstract fun process(request: Request, callback: ResponseCallback)

    interface ResponseCallback {
        fun onResponse(response: Response)
    }
}
