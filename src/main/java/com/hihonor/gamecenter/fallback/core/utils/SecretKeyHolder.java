/*
 * Keeps the decrypted secret key in a lazy value that SecretKeyLoader computes once.
 * scheduleSecretKeyFetch warms that value on a background thread, so later getSecretKey calls can
 * return the cached string.
 */
package com.hihonor.gamecenter.fallback.core.utils;

// 负责在后台调度和获取 secretKey 的单例类。
public final class SecretKeyHolder {

    public static final SecretKeyHolder INSTANCE = new SecretKeyHolder();

    // 密钥的懒加载代理，它会在第一次被访问时调用 SecretKeyLoader 来获取密钥。
    private static final kotlin.Lazy secretKey = kotlin.LazyKt.lazy(SecretKeyLoader.INSTANCE);

    private SecretKeyHolder() {
    }

    // 公共方法，用于从外部调度后台任务以获取（或触发获取）密钥。
    public final void scheduleSecretKeyFetch() {
        // 使用 ThreadUtils 在后台线程中执行获取密钥的私有方法。
        ThreadUtils.INSTANCE.scheduleOnBackground(SecretKeyHolder::fetchSecretKey);
    }

    // 实际执行获取操作（通过访问 getSecretKey）的私有方法。
    private static void fetchSecretKey() {
        // Only touches the lazy value and discards the result. If decryption fails the value is
        // "", and the lazy value keeps that "" for the life of the process.
        INSTANCE.getSecretKey();
    }

    // 公共方法，返回密钥的值。
    public final String getSecretKey() {
        // 返回的是懒加载实例的值。
        return (String) secretKey.getValue();
    }
}
