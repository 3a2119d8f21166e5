package com.hihonor.gamecenter.fallback.core.init.intercept;

import com.hihonor.gamecenter.gamesdk.common.framework.data.CallbackSuccessBean;

/**
 * 初始化链的结果回调
 */
public interface APICallback {
    void onSuccess(CallbackSuccessBean callback);

    void onFailure(int code, String message);
}
