/*
 * Elliptic-curve Diffie-Hellman helpers: generate a secp256k1 key pair, parse a Base64 X.509
 * public key, and agree a shared AES key from a peer public key and a local private key.
 */
package com.hihonor.gamecenter.fallback.core.security.crypto.util;

import android.os.Build;

import java.util.Base64;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;

import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECParameterSpec;

public class EcdhUtil {
    static {
        // Removing any registered "BC" provider first and then adding the bundled Bouncy Castle
        // one makes the "BC" lookup below resolve to this library.
        Security.removeProvider("BC");
        Security.addProvider(new BouncyCastleProvider());
    }

    public static SecretKey deriveSharedSecret(PublicKey hiusPublicKey, PrivateKey agPrivateKey) throws Exception {
        // 使用ECDH密钥协商生成共享密钥
        KeyAgreement ka;
        // From API 28 the default provider is used; older versions request Bouncy Castle by name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ka = KeyAgreement.getInstance("ECDH");
        } else {
            ka = KeyAgreement.getInstance("ECDH", "BC");
        }
        ka.init(agPrivateKey);
        ka.doPhase(hiusPublicKey, true);
        SecretKey sharedKey = ka.generateSecret("AES");

        return sharedKey;
    }

    public static KeyPair generateKeyPair() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("ECDH");
        // Curve parameters come from the Bouncy Castle named-curve table, so agreement needs the
        // peer key on secp256k1 too.
        ECParameterSpec parSpec = ECNamedCurveTable.getParameterSpec("secp256k1");
        kpg.initialize(parSpec);
        KeyPair keyPair = kpg.generateKeyPair();

        return keyPair;
    }

    public static PublicKey parsePublicKey(String publicKey) throws Exception {
        byte[] keyBytes = EcdhUtil.decodeKeyBytes(publicKey);
        // Expects Base64 of an X.509 SubjectPublicKeyInfo encoding; bad Base64 throws
        // IllegalArgumentException to the caller.
        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("ECDH");

        return keyFactory.generatePublic(publicKeySpec);
    }

    private static byte[] decodeKeyBytes(String keyString) {
        return Base64.getDecoder().decode(keyString);
    }
}
