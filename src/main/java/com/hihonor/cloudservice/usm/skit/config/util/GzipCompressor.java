/*
 * Gzip-compresses a string's UTF-8 bytes into an in-memory byte array, returning null for null or
 * empty input.
 */
package com.hihonor.cloudservice.usm.skit.config.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

public final class GzipCompressor {
    /**
     * 将字符串按 UTF-8 编码后进行 gzip 压缩
     *
     * @param str 待压缩数据
     * @return 返回压缩后的数据，输入为空时返回 null
     */
    public static byte[] compress(String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        OutputStream gzipOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            // If this write throws, the exception is only logged and whatever the buffer holds
            // after the streams are closed is still returned.
            gzipOutputStream.write(str.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.i("ric", "compress IOException" + e.getMessage());
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    Log.i("ric", "compress ByteArrayOutputStream IOException" + e.getMessage());
                }
            }
            if (gzipOutputStream != null) {
                try {
                    // Closing the gzip stream writes the remaining deflated data and the gzip
                    // trailer into the buffer, so toByteArray must run after this; closing the
                    // ByteArrayOutputStream first has no effect and leaves the buffer readable.
                    gzipOutputStream.close();
                } catch (IOException e) {
                    Log.i("ric", "compress GZIPOutputStream IOException" + e.getMessage());
                }
            }
        }
        return byteArrayOutputStream.toByteArray();
    }
}
