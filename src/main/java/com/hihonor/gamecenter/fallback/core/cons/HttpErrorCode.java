/*
 * Groups HTTP status and service error constants. Through the singleton's contains method it
 * answers whether a code is one of the nine standard HTTP errors listed in httpCodeArray.
 */
package com.hihonor.gamecenter.fallback.core.cons;

import kotlin.collections.ArraysKt;

/**
 * Http错误码
 */
public final class HttpErrorCode {

    /**
     * The constructor is private, so contains is reached only through this instance.
     */
    public static final HttpErrorCode INSTANCE = new HttpErrorCode();

    /**
     * 客户端请求的语法错误(400)
     */
    public static final int HTTP_CODE_400 = 400;
    /**
     * 客户端未经授权(401)
     */
    public static final int HTTP_CODE_401 = 401;
    /**
     * 客户端拒绝提供服务(403)
     */
    public static final int HTTP_CODE_403 = 403;
    /**
     * 未找到资源(404)
     */
    public static final int HTTP_CODE_404 = 404;
    /**
     * 请求方法错误(405)
     */
    public static final int HTTP_CODE_405 = 405;
    /**
     * 服务器内部错误(500)
     */
    public static final int HTTP_CODE_500 = 500;
    /**
     * 无效的响应(502)
     */
    public static final int HTTP_CODE_502 = 502;
    /**
     * 服务不可用(503)
     */
    public static final int HTTP_CODE_503 = 503;
    /**
     * 网关超时错误(504)
     */
    public static final int HTTP_CODE_504 = 504;

    /**
     * Not part of httpCodeArray, so contains(599) is false.
     */
    public static final int HTTP_CODE_SERVICE_NOT_SUPPORTED_599 = 599; // 服务不支持

    /**
     * config服务返回空数据
     */
    public static final int HTTP_CODE_CONFIG_NO_DATA = 107008;

    /**
     * 服务不支持(501)
     */
    public static final int SERVICE_RELEGATE = 501;

    public static final String HTTP_MESSAGE_CONFIG_NO_DATA = "config data is empty";
    /**
     * Holds only the nine 4xx and 5xx codes above; 501, 599 and 107008 are left out.
     */
    private static final int[] httpCodeArray = {HTTP_CODE_400, HTTP_CODE_401, HTTP_CODE_403, HTTP_CODE_404, HTTP_CODE_405,
        HTTP_CODE_500, HTTP_CODE_502, HTTP_CODE_503, HTTP_CODE_504};

    private HttpErrorCode() {
    }

    /**
     * Scans httpCodeArray linearly: contains(404) is true, while contains(501) is false.
     */
    public final boolean contains(int code) {
        return ArraysKt.contains(httpCodeArray, code);
    }
}
