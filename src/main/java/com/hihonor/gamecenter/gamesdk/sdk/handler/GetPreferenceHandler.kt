/*
 * Serves preference reads. handle unpacks a PreferenceBean from the message body, and readBean
 * picks the one type whose default is set. It reads that key through PreferenceProperty and
 * returns a new bean holding only the matching value field. A body that is missing or is not a
 * PreferenceBean yields a parse error response instead.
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
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog

/**
 * Reads a preference value, using the default carried by the request bean,
 * and returns it in a new [PreferenceBean].
 */
internal class GetPreferenceHandler : RequestHandler {

    private val tag = "GetPreferenceHandler"

    override fun handle(request: Request): Response {
        SDKLog.INSTANCE.d(tag,"GetPreferenceHandler")
        // The Bundle needs a class loader that can find PreferenceBean before getParcelable can
        // rebuild it.
        request.message.body.classLoader = MessageUtil::class.java.classLoader
        val value = request.message.body.getParcelable<Parcelable>("msg_body_data")
        val getValue = value as? PreferenceBean
        if (getValue != null) {
            // readBean throws IllegalArgumentException when no default is set. handle does not
            // catch it, so the exception leaves this method instead of becoming a response.
            return Response(request, ApiException(ApiException.SUCCESS, ""),
                readBean(getValue), null
            )
        }
        val exception = ApiException(
            ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY,
            "SERVICE_ERROR_PARSE_MESSAGE_BODY"
        )
        return Response(request, exception, MessageStringBean("Failed to get sp data"), null)
    }

    private fun readBean(getValue: PreferenceBean): PreferenceBean {
        // The first non-null default decides the type, checked in the order Long, String, Int,
        // Boolean, Float. A bean with both defaultLong = 3 and defaultString = "a" is read only as
        // a Long.
        return when {
            getValue.defaultLong != null -> {
                // Reading valueLong calls PreferenceProperty's getter for this key, with the
                // request's default passed as its default value.
                val valueLong by PreferenceProperty(getValue.key, getValue.defaultLong as Long)
                PreferenceBean(getValue.key, valueLong = valueLong)
            }
            getValue.defaultString != null -> {
                val valueString by PreferenceProperty(getValue.key, getValue.defaultString as String)
                PreferenceBean(getValue.key, valueString = valueString)
            }
            getValue.defaultInt != null -> {
                val valueInt by PreferenceProperty(getValue.key, getValue.defaultInt as Int)
                PreferenceBean(getValue.key, valueInt = valueInt)
            }
            getValue.defaultBoolean != null -> {
                val valueBoolean by PreferenceProperty(getValue.key, getValue.defaultBoolean as Boolean)
                PreferenceBean(getValue.key, valueBoolean = valueBoolean)
            }
            getValue.defaultFloat != null -> {
                val valueFloat by PreferenceProperty(getValue.key, getValue.defaultFloat as Float)
                PreferenceBean(getValue.key, valueFloat = valueFloat)
            }
            else -> {
                throw IllegalArgumentException("GetPreferenceHandler This type of data cannot be saved!")
            }
        }
    }
}
