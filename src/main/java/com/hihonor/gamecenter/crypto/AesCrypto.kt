/*
 * Encrypts a string with AES/GCM under a key taken from a string resource, and returns Base64 text
 * or an empty string on any exception. encrypt reads the key and passes it to encryptWithKey,
 * which lets the cipher pick the IV. It then packs the IV length, the IV and the ciphertext into
 * one buffer before encoding.
 */
package com.hihonor.gamecenter.crypto

import android.content.Context
import android.util.Base64
import com.hihonor.gamecenter.gamesdk.sdk.aar.R
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * AES/GCM encryption.
 */
object AesCrypto {

  /**
   * Encrypts input; returns an empty string on failure.
   */
  fun encrypt(data: String, context: Context): String {
    val key = readKeyString(context)
    return encryptWithKey(data, key)
  }

  private fun toSecretKey(secretKey: String): SecretKey {
    // The UTF-8 byte count must be an AES key length (16, 24 or 32), otherwise cipher init throws
    // and the caller gets an empty string.
    val bytes = secretKey.toByteArray(StandardCharsets.UTF_8)
    return SecretKeySpec(bytes, "AES")
  }

  // Output layout: IV length (int), IV, ciphertext; Base64-encoded.
  private fun encryptWithKey(data: String, key: String): String {
    return try {
      val cipher = Cipher.getInstance("AES/GCM/NoPadding")
      cipher.init(Cipher.ENCRYPT_MODE, toSecretKey(key))
      val iv = cipher.iv
      val encrypted = cipher.doFinal(data.toByteArray(Charsets.UTF_8))
      val buffer = ByteBuffer.allocate(4 + iv.size + encrypted.size)
      buffer.putInt(iv.size)
      buffer.put(iv)
      buffer.put(encrypted)
      encodeBase64(buffer.array())
    } catch (e: Exception) {
      SDKLog.INSTANCE.e("encrypt Exception: " + e.message)
      ""
    }
  }

  private fun encodeBase64(data: ByteArray): String {
    return Base64.encodeToString(data, Base64.DEFAULT)
  }

  private fun readKeyString(context: Context): String {
    return context.getString(R.string.gamecenter_sdk_exdownload)
  }
}
