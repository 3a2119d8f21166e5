package com.misarel.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public abstract class GzipUtils {

    public static boolean enabled = true;

    public static byte[] compressIfEnabled(byte[] cdata) {
        if (!enabled) return cdata;
        return compress(cdata);
    }

    public static byte[] decompressIfEnabled(byte[] cdata) {
        if (!enabled) return cdata;
        return decompress(cdata);
    }

    /**
     * 数据压缩
     */
    public static byte[] compress(byte[] data) {
        /**压缩前参数验证*/
        if (data == null || data.length == 0) {
            return new byte[0];
        }
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out);) {
            gzip.write(data);
        } catch (IOException e) {
            AppLogger.logThrowableDetail(e);
            return new byte[0];
        }
        return out.toByteArray();
    }

    /**
     * 数据解压
     */
    public static byte[] decompress(byte[] data) {
        //解压前参数验证
        if (data == null || data.length == 0) {
            return new byte[0];
        }
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ByteArrayInputStream in = new ByteArrayInputStream(data);
             GZIPInputStream gzip = new GZIPInputStream(in);
        ) {
            byte[] buffer = new byte[1024];
            int offset;
            while ((offset = gzip.read(buffer)) > 0) {
                out.write(buffer, 0, offset);
            }
        } catch (IOException e) {
            return new byte[0];
        }
        return out.toByteArray();
    }

    /**
     * 流转字节数据
     */
    public static byte[] readStreamToBytes(InputStream inputStream) {
        if (inputStream == null)
            return null;
        ByteArrayOutputStream outputStream = null;
        byte[] data = null;
        try {
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[100];
            int len;
            while ((len = inputStream.read(buffer, 0, 100)) > 0) {
                outputStream.write(buffer, 0, len);
            }
            data = outputStream.toByteArray();
        } catch (Exception e) {
            data = null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return data;
    }
}
