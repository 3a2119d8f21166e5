/*
 * Supplies the initializer for SecretKeyHolder's lazy key: a zero-argument function that decrypts
 * the string resource game_sdk_http_secret_key with the key read from the named asset, through
 * AppSecretDecryptor.
 */
package com.hihonor.gamecenter.fallback.core.utils;

import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// 负责从资源中加载和解密密钥的对象。
final class SecretKeyLoader extends Lambda<String> implements Function0<String> {

    public static final SecretKeyLoader INSTANCE = new SecretKeyLoader();

    SecretKeyLoader() {
        // super(0) declares a Kotlin lambda arity of zero, matching Function0.
        super(0);
    }

    // 实现 Function0 的 invoke 方法，提供密钥的加载逻辑。
    @Override
    public final String invoke() {
        // The context is dereferenced for resources here, so AppContextProvider must hold it
        // before the first key access.
        return AppSecretDecryptor.decrypt(
                AppContextProvider.INSTANCE.getSAppContext(), // 将应用上下文传递给解密器。
                "game_sdk_http_secret_key.png", // 用于读取解密密钥的文件名。
                AppContextProvider.INSTANCE.getSAppContext().getResources().getString(
                        R.string.game_sdk_http_secret_key) // 待解密的字符串资源。
        );
    }
}
