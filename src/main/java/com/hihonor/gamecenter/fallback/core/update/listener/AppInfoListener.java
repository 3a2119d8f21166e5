/*
 * Callback for an app-info lookup, delivering either the resulting bean or a failure code with a
 * message.
 */
package com.hihonor.gamecenter.fallback.core.update.listener;

import com.hihonor.gamecenter.fallback.core.bean.AppInfoBtoBean;

public interface AppInfoListener {

    void onAppInfo(AppInfoBtoBean appInfo);

    void onFailure(int code, String message);
}
