package com.hihonor.gamecenter.fallback.core.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileVerifierTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void acceptsOnlyTheFileTheServerSigned() throws Exception {
        File apk = tmp.newFile("update.apk");
        Files.write(apk.toPath(), "honor id apk".getBytes(StandardCharsets.UTF_8));
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(apk.toPath()))) {
            sign.append(String.format("%02x", b));
        }

        assertTrue(FileVerifier.verifySignature(HashAlgorithm.SHA256, sign.toString().toUpperCase(), apk));
        Files.write(apk.toPath(), "tampered".getBytes(StandardCharsets.UTF_8));
        assertFalse(FileVerifier.verifySignature(HashAlgorithm.SHA256, sign.toString(), apk));
        assertFalse(FileVerifier.verifySignature(HashAlgorithm.SHA256, sign.toString(), new File(tmp.getRoot(), "missing.apk")));
    }
}
