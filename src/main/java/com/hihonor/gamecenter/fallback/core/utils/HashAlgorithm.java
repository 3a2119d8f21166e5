package com.hihonor.gamecenter.fallback.core.utils;

/**
 * 哈希算法枚举
 */
public enum HashAlgorithm {
    /**
     * SHA-256
     */
    SHA256
}
