/*
 * Makes sure an RSA signing key pair with an attestation challenge exists under a per-app alias in
 * the "HwKeystore" keystore, then judges that key's certificate chain: it passes only when the
 * chain holds exactly four certificates and the fourth matches an embedded Base64 root
 * certificate. The constructor checks the keystore permission, installs the provider reflectively
 * and creates the key if absent; hasChallengeCertificates builds that object and then reads the
 * chain. Without the permission no key is made and the check returns false.
 */
package com.hihonor.cloudservice.usm.skit.config.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.hihonor.android.os.Build;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.security.auth.x500.X500Principal;

@SuppressWarnings("all")
public final class KeyStoreChallenge {

    public final Context context;

    /**
     * Set only after the constructor's permission check passes; otherwise it stays null.
     */
    public String alias;

    public KeyStoreChallenge(Context context, String alias) throws Exception {
        this.context = context;

        // A null context or empty alias throws before anything else, so the permission check that
        // follows always has a context.
        if (context == null || TextUtils.isEmpty(alias)
                || TextUtils.isEmpty("aar")) {
            throw new Exception("alias or challengeStr content is null");
        }

        // Without the permission the constructor returns normally but leaves alias null and
        // creates no key, so callers must check hasKeystorePermission again before using alias.
        if (!hasKeystorePermission()) {
            return;
        }

        this.alias = alias;
        loadKeyStoreProvider();
        createKeyPair(alias);
    }

    public static Provider loadKeyStoreProvider() throws ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        boolean isNewVersion = false;
        try {
            // The provider class name depends on the OS build: reflection checks whether this
            // Build class's static nested VERSION class declares MAGIC_SDK_INT, so the field is
            // read below only on builds that have it.
            Class<?> c = Class.forName("com.hihonor.android.os.Build");
            Class<?>[] classes = c.getDeclaredClasses();
            boolean isHasField = false;
            for (Class<?> obj : classes) {
                if (obj.getSimpleName().equals("VERSION") && Modifier.isStatic(obj.getModifiers())) {
                    try {
                        obj.getDeclaredField("MAGIC_SDK_INT");
                        isHasField = true;
                        break;
                    } catch (NoSuchFieldException e) {
                        // 没有该字段时按旧版本处理
                    }
                }
            }
            if (isHasField) {
                // Only a value of 33 or more selects the newer package name; a missing Build
                // class, a missing field or a lower value keeps the older one.
                if (Build.VERSION.MAGIC_SDK_INT >= 33) {
                    isNewVersion = true;
                } else {
                    isNewVersion = false;
                }
            }
        } catch (ClassNotFoundException e) {
            Log.e("ric", "os version error:" + e.getMessage());
        }

        Class<?> hwUniversalKeyStoreProviderClass = null;
        if (isNewVersion) {
            hwUniversalKeyStoreProviderClass =
                    Class.forName("com.hihonor.android.security.keystore.HwUniversalKeyStoreProvider");
        } else {
            hwUniversalKeyStoreProviderClass = Class.forName("com.hihonor.security.keystore.HwUniversalKeyStoreProvider");
        }
        Method installMethod = hwUniversalKeyStoreProviderClass.getMethod("install");
        installMethod.setAccessible(true);
        // install is static, so it is invoked with a null receiver to register the provider before
        // a fresh provider instance is returned.
        installMethod.invoke(null);
        return (Provider) hwUniversalKeyStoreProviderClass.newInstance();
    }

    public static void createKeyPair(String alias) throws IOException, ClassNotFoundException,
            IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException,
            InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableKeyException, CertificateException {

        KeyStore keystore = KeyStore.getInstance("HwKeystore");
        keystore.load(null);

        // An existing key under the alias is reused unchanged, so its validity window and
        // challenge stay those fixed when it was first generated.
        PrivateKey key = (PrivateKey) keystore.getKey(alias, null);
        if (key != null) {
            return;
        }

        Provider provider = loadKeyStoreProvider();

        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        // The key and its certificate are valid from the moment of generation until ten years
        // later.
        end.add(Calendar.YEAR, 10);
        // The attestation challenge is the UTF-8 bytes of the constant "aar", identical on every
        // generation.
        byte[] decodedChallenge = "aar".getBytes(StandardCharsets.UTF_8);
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", provider);
        // From API 24 (N) the spec asks for a 2048-bit key for signing and verifying with RSA-PSS
        // over SHA-256, subject CN=<alias>, serial 1337, the challenge above and no user
        // authentication.
        KeyGenParameterSpec keyGenParameterSpec = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
                ? new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                .setCertificateSubject(new X500Principal("CN=" + alias)).setKeySize(2048)
                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PSS)
                .setCertificateSerialNumber(BigInteger.valueOf(1337))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setKeyValidityStart(start.getTime()).setKeyValidityForConsumptionEnd(end.getTime())
                .setCertificateNotBefore(start.getTime()).setCertificateNotAfter(end.getTime())
                .setAttestationChallenge(decodedChallenge)
                .setUserAuthenticationRequired(false).build()
                : null;
        kpg.initialize(keyGenParameterSpec);
        kpg.generateKeyPair();
    }

    /**
     * hasChallengeCertificates
     *
     * @param context context
     * @return 证书链为 4 级且第 4 张证书与内置根证书一致时返回 true
     */
    public static boolean hasChallengeCertificates(Context context) {
        boolean result;

        try {
            String packageName = context.getPackageName();
            // The alias is a fixed prefix followed by the package name, so each app gets its own
            // key; constructing the object creates that key when permitted.
            KeyStoreChallenge keyStoreChallenge =
                    new KeyStoreChallenge(context, "com" + "_honor_cloudservice_riskinfoCollect_" + packageName);

            List<String> keyStoreStringArrayList = null;
            if (keyStoreChallenge.hasKeystorePermission()) {
                KeyStore keyStore = KeyStore.getInstance("HwKeystore");
                keyStore.load(null, null);

                // getCertificateChain returns null for an unknown alias; the loop then throws,
                // which the outer catch turns into false.
                Certificate[] chain = keyStore.getCertificateChain(keyStoreChallenge.alias);

                keyStoreStringArrayList = new ArrayList<>();

                for (Certificate cert : chain) {
                    String encodedCert = Base64.encodeToString(cert.getEncoded(), Base64.NO_WRAP);
                    keyStoreStringArrayList.add(encodedCert);
                }
            }
            // A null list, meaning no permission, or any chain length other than four yields
            // false.
            if (keyStoreStringArrayList == null || keyStoreStringArrayList.size() != 4) {
                result = false;
            } else {
                String rootCerBase64 =
                        "MIIFtDCCA5ygAwIBAgIIL6lgeJs1ndAwDQYJKoZIhvcNAQELBQAweDELMAkGA1UEBhMCQ04xHzAdBgNVBAoMFlpoaXhpbiBOZXcgSW5mb3JtYXRpb24xHzAdBgNVBAsMFlpoaXhpbiBOZXcgSW5mb3JtYXRpb24xJzAlBgNVBAMMHlpoaXhpbiBOZXcgSW5mb3JtYXRpb24gUm9vdCBDQTAeFw0yMDExMDUwMzAwMjVaFw00OTExMDUwMzAwMjVaMHgxCzAJBgNVBAYTAkNOMR8wHQYDVQQKDBZaaGl4aW4gTmV3IEluZm9ybWF0aW9uMR8wHQYDVQQLDBZaaGl4aW4gTmV3IEluZm9ybWF0aW9uMScwJQYDVQQDDB5aaGl4aW4gTmV3IEluZm9ybWF0aW9uIFJvb3QgQ0EwggIiMA0GCSqGSIb3DQEBAQUAA4ICDwAwggIKAoICAQC0TIpHyXmHiMAza7sjlU6kZqqTvM651+KheZVDAMnSpGNo3oMrLkEiu9JEzYMarNMQoKtIFpp98m0MoxqfKwvZftvbOH6RcDxAT5BJ36fdxS2LyFwkLLxzZJN15VFJex0CLOxhE7C3LUcItyYTwJ6MbllKMrmzMn/Widb1t2UytrnfvSjVQQj+h79xaRzhNUzfm65rhPv2JxMxAbepEWCa2NqFT+thcaQMyNbxt0w31n9HhttGjYaPZvz9wx9H85sPXvb7cd2B5MrHNhLdBDmZqcot3Fv6v/WFR/KxFOX7J1n0I8XwADV/01rHDB+NmVAvJ5p1FpYZJja8mUoOSKFHBzcxIPXoBN91Pt9yKzCb6DIGyiOrkwyl3PzbWCtLl4aqAGMHyfMxRcFwxTvAAzy+VIQFIpQ0zqISfnbYU8rbfXAslH5zq8MzxJe47fbV3yQoMJqzKwQHDHtUEy3/o4gWaqAM8BT7tA3sg86EoFop2UxXzqg2BBzvmx2LetfksoNkRvTakmxAqXV05utkalE/U4uRPCKO1pH984JZouOhcLLp7tEx9oZOiBSi+ei+QNpwqCa00gi/O1E9Z5si8B17ph/ODFsapECVjwE8wwfwDmyzQCMVukLbfzfs1lDQfzhp0r4T5Ijf73qY3mKizwfkFq/i6vPOf2rYnHPVLO5uAQIDAQABo0IwQDAOBgNVHQ8BAf8EBAMCAQYwDwYDVR0TAQH/BAUwAwEB/zAdBgNVHQ4EFgQUlCZoeILnsZTfr8xh49bJ6asi0yIwDQYJKoZIhvcNAQELBQADggIBAAOhPFHLgItQcZQsuuFWuMA8hf3a2yIRxY4F9qevNcRm5nGydKcF5Y6880+LxUqkqKD7FvVcW2kuLeKZN1Ifkkekkmg7Wjkw1XpdoG0b7qZIwltzOk2BMYZvPeWOwukadfafaFIlMZDfvD4MC9pfoVJy6XgGjhtB3k8q4k1mCZBMU42gUiWO7xLZZhIQInEYuxukZ+YLVP3t9ion5wIgBE61CPdE/1YYGXvEmBl6uUYvwohRn6V4UfXdSuCBL3tHqjdzXMTGVFFbSuMpthyoqE37Dg6hVccxjDwoZifx3vye9FBIBZr8HAXF6ZH3fhwXDLZvperNdt75YS8K4WtD4SUQ9uFNesHJ+GrltX57c6hJDKhCnx4+A3tmmzz+uMdx8Uze9kZGZ7myttRpRtM1qfTia9CbpL+pHt5WBbadgezKYZ3EkTKtzLDqzl3T7FANrxu/FZRBGdWqfxmAniaO0t9RVm5yzt8oVWZE4T6kqX60ur//Vroc8OlhdMCi5+DSxtVhwld0NOzXVT5at3IqV4XLbgPqMqtLty0/N6lFAkEtFrFneUrd+xBwB85wccYI4ypRJ0NEPWMvSiKNRqhHeCC1OulOp3ANLeYPYxw/KlnBBVNSHKB2AeA60651UrMPhyKblfLY7rY68ozZbmtnBoROIRo/AAHMnyEUiEwQBYYH";
                // Index 3 is the last certificate of the four-level chain; its NO_WRAP Base64 text
                // is compared case-insensitively with the embedded value.
                result = rootCerBase64.equalsIgnoreCase(keyStoreStringArrayList.get(3));
            }
            return result;
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean hasKeystorePermission() {
        String permissionName = "com.hihonor.permission.ACCESS_HW_KEYSTORE";
        // checkSelfPermission reflects the calling app's grant state at the moment of each call.
        if (context.checkSelfPermission(permissionName) != PackageManager.PERMISSION_GRANTED) {
            Log.i("ric", "no ACCESS_WIFI_STATE.");
            return false;
        }
        return true;
    }
}
