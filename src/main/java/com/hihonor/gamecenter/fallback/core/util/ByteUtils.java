/*
 * Small package-private helpers for array conversion, byte prefix matching, hex text and quiet
 * closing, plus thin wrappers over platform media and file calls.
 */
package com.hihonor.gamecenter.fallback.core.util;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.Closeable;
import java.io.FileDescriptor;

class ByteUtils {
    /**
     * Widens an int[] element by element. A long[] comes back as the same array, not a copy. Any
     * other type, including null, gives null.
     */
    static long[] toLongArray(Object object) {
        if (object instanceof int[]) {
            int[] intArray = (int[]) object;
            long[] longArray = new long[intArray.length];
            for (int i = 0; i < intArray.length; i++) {
                longArray[i] = intArray[i];
            }
            return longArray;
        }
        if (object instanceof long[]) {
            return (long[]) object;
        }
        return null;
    }

    /**
     * Null on either side gives false, and an empty prefix matches any non-null data.
     */
    static boolean startsWith(byte[] data, byte[] value) {
        if (data == null || value == null) {
            return false;
        }
        if (data.length < value.length) return false;
        for (int i = 0; i < value.length; i++) {
            if (data[i] != value[i]) return false;
        }
        return true;
    }

    /**
     * Writes two lowercase digits per byte, e.g. {0x0A, -1} gives 0aff; a null array throws.
     */
    static String toHex(byte[] bytes) {
        final StringBuilder buffer = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            buffer.append(String.format("%02x", bytes[i]));
        }
        return buffer.toString();
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    static class MediaRetrieverHelper {
        static void setDataSource(MediaMetadataRetriever retriever, MediaDataSource dataSource) {
            retriever.setDataSource(dataSource);
        }
    }

    static class FileDescriptorHelper {
        static long lseek(FileDescriptor fd, long offset, int whence) throws ErrnoException {
            return Os.lseek(fd, offset, whence);
        }
    }
}
