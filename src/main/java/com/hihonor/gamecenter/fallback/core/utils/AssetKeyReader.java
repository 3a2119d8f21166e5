package com.hihonor.gamecenter.fallback.core.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

// Reads the key material that decrypts the app secret (the security kit derives the AES key): an asset file's bytes.
public final class AssetKeyReader {

    private AssetKeyReader() {
    }

    public static byte[] readKey(Context context, String assetName) throws IOException {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
