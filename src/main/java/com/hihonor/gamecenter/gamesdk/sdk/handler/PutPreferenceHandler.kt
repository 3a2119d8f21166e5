/*
 * Serves preference writes. handle unpacks a PreferenceBean from the message body, and putBean
 * stores its first non-null value under the bean's key through a delegated PreferenceProperty.
 * Success returns a confirmation message. A body that is missing or is not a PreferenceBean
 * returns a parse error response without writing.
 */
package com.hihonor.gamecenter.gamesdk.sdk.handler

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.Request
import com.hihonor.gamecenter.gamesdk.common.framework.Response
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.PreferenceBean
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil
import com.hihonor.gamecenter.gamesdk.sdk.installer.PreferenceProperty

/**
 * Writes the single value carried by a [PreferenceBean] into the preferences.
 */
internal class PutPreferenceHandler : RequestHandler {

    override fun handle(request: Request): Response {
        // Set before getParcelable, so the Bundle can rebuild PreferenceBean with a class loader
        // that knows it.
        request.message.body.classLoader = MessageUtil::class.java.classLoader
        val value =
            request.message.body.getParcelable<Parcelable>("msg_body_data")
        val postValue = value as? PreferenceBean
        if (postValue != null) {
            // An IllegalArgumentException from a bean with no value is not caught and propagates
            // out of handle.
            putBean(postValue)
            return Response(
                request,
                ApiException(ApiException.SUCCESS, ""),
                MessageStringBean("Success put to SP"),
                null
            )
        }
        val exception = ApiException(
            ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY,
            "SERVICE_ERROR_PARSE_MESSAGE_BODY"
        )
        return Response(request, exception, MessageStringBean("Failed put to SP"), null)
    }


    private fun putBean(postValue: PreferenceBean) {
        // Only one value is written, checked in the order Long, String, Int, Boolean, Float. A
        // bean with valueInt = 5 and all earlier fields null writes 5 as an Int.
        when {
            postValue.valueLong != null -> {
                // The 0L default only fixes the delegate's type. The assignment below goes through
                // PreferenceProperty's setter for this key.
                var spValue by PreferenceProperty(postValue.key, 0L)
                spValue = postValue.valueLong as Long
            }
            postValue.valueString != null -> {
                var spValue by PreferenceProperty(postValue.key, "")
                spValue = postValue.valueString as String
            }
            postValue.valueInt != null -> {
                var spValue by PreferenceProperty(postValue.key, 0)
                spValue = postValue.valueInt as Int
            }
            postValue.valueBoolean != null -> {
                var spValue by PreferenceProperty(postValue.key, false)
                spValue = postValue.valueBoolean as Boolean
            }
            postValue.valueFloat != null -> {
                var spValue by PreferenceProperty(postValue.key, 0f)
                spValue = postValue.valueFloat as Float
            }
            else -> {
                throw IllegalArgumentException("PutPreferenceHandler This type of data cannot be saved!")
            }
        }
    }
}
