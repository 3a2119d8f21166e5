package com.hihonor.gamecenter.fallback.core.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

// Checks a downloaded file against the digest the server sent with it (hex, any case); SHA256 is the only algorithm.
public final class FileVerifier {

    private FileVerifier() {
    }

    public static boolean verifySignature(HashAlgorithm algorithm, String sign, File file) {
        if (algorithm == null || sign == null || sign.isEmpty() || file == null || !file.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equalsIgnoreCase(sign.trim());
        } catch (IOException | NoSuchAlgorithmException e) {
            return false;
        }
    }
}
