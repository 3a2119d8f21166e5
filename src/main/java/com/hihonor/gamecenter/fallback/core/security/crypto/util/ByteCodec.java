package com.hihonor.gamecenter.fallback.core.security.crypto.util;

import android.util.Base64;

import com.hihonor.gamecenter.gcjointoperationsdk.codec.ByteStringCodec;

public class ByteCodec {
    public static String encodeBytes(byte[] bytes) {
        return ByteStringCodec.encoder().encode(bytes);
    }

    public static byte[] decodeBytes(String str) {
        return ByteStringCodec.decoder().decode(str);
    }

    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, 2);
    }
}
