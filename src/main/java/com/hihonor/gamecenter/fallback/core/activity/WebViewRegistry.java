/*
 * Tracks one WebViewBean per package name in a single static concurrent map shared through
 * INSTANCE. Callers register a bean, raise and lower its start count with increase and decrease,
 * and use isLastReference or removeIfIdle to decide when the entry can go; unregisterSession drops
 * the entry bound to a session.
 */
package com.hihonor.gamecenter.fallback.core.activity;

import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class WebViewRegistry {
    public static final WebViewRegistry INSTANCE = new WebViewRegistry();
    private static final ConcurrentHashMap<String, WebViewBean> beans = new ConcurrentHashMap<>();

    private WebViewRegistry() {}

    private void putBean(String packageName, WebViewBean webViewBean) {
        beans.put(packageName, webViewBean);
    }

    private boolean removeBean(String packageName) {
        return beans.remove(packageName) != null;
    }

    public WebViewBean getBean(String packageName) {
        return beans.get(packageName);
    }

    public void decrease(String packageName) {
        WebViewBean webViewBean = beans.get(packageName);
        // Missing entries are ignored and a count already at zero is left alone, so the count
        // never goes negative.
        if (webViewBean == null || webViewBean.getStartCount() <= 0) {
            return;
        }
        webViewBean.setStartCount(webViewBean.getStartCount() - 1);
        // Puts back the same object it just changed, so only the count differs.
        beans.put(packageName, webViewBean);
        SDKLog.INSTANCE.d("WCR", "decrease:" + webViewBean.getStartCount());
    }

    public void increase(String packageName) {
        WebViewBean webViewBean = beans.get(packageName);
        if (webViewBean != null) {
            webViewBean.setStartCount(webViewBean.getStartCount() + 1);
            beans.put(packageName, webViewBean);
            SDKLog.INSTANCE.d("WCR", "increase:" + webViewBean.getStartCount());
        }
    }

    public boolean isLastReference(String packageName) {
        WebViewBean bean = getBean(packageName);
        if (bean != null) {
            // A count of 1 or less means this is the only start left; a bean at 2 that is
            // decreased once reports true. An unregistered package also counts as the last
            // reference.
            return bean.getStartCount() <= 1;
        } else {
            return true;
        }
    }

    public void unregisterSession(Session session) {
        // The scan and removal are handed to ThreadUtils.execute; only one entry is removed even
        // if several beans share the session.
        ThreadUtils.INSTANCE.execute(() -> {
            String packageName = null;
            // the last entry bound to this session wins
            for (Map.Entry<String, WebViewBean> entry : beans.entrySet()) {
                if (Objects.equals(entry.getValue().getSession(), session)) {
                    packageName = entry.getKey();
                }
            }
            if (packageName != null) {
                boolean remove = removeBean(packageName);
                SDKLog.INSTANCE.d("WCR", "remove webview register " + remove);
            }
        });
    }

    public void register(String packageName, WebViewBean webViewBean) {
        WebViewBean bean = beans.get(packageName);
        // The first bean registered for a package is kept; later registrations are ignored until
        // that entry is removed.
        if (bean == null) {
            putBean(packageName, webViewBean);
        }
    }

    public void removeIfIdle(String packageName) {
        WebViewBean webViewBean = beans.get(packageName);
        if (webViewBean != null && webViewBean.getStartCount() <= 0) {
            removeBean(packageName);
        }
    }
}
