package com.hihonor.gamecenter.fallback.core.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

// Reads the AES key that decrypts the app secret: the SHA-256 digest of an asset file's bytes.
public final class AssetKeyReader {

    private AssetKeyReader() {
    }

    public static byte[] readKey(Context context, String assetName) throws IOException, NoSuchAlgorithmException {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return MessageDigest.getInstance("SHA-256").digest(out.toByteArray());
        }
    }
}
